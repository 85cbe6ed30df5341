// Stand-in for kotlinx.serialization's PrimitiveSerialDescriptor type under its short name: the served SerialDescriptor.
package qh

typealias y0_2 = kotlinx.serialization.descriptors.SerialDescriptor
