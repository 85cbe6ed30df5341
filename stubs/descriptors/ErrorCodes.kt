// Another short name of kotlinx.serialization's SerialDescriptor (see schema.ErrorCodes), used by Kotlin callers.
package descriptors

typealias ErrorCodes = schema.ErrorCodes
