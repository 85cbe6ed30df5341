// Another short name of kotlinx.serialization's SerialDescriptor (see schema.ErrorCodes), used by app/brilera.
package serialdescriptor

typealias ErrorCodes = schema.ErrorCodes
