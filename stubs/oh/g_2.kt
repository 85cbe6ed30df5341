// Stand-in for kotlinx.serialization's SerialDescriptor under its short name: the served type.
package oh

typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
