// kotlinx.serialization's SerialDescriptor (served) under the short name the schema cache uses.
package codes

typealias ErrorCodes = kotlinx.serialization.descriptors.SerialDescriptor
