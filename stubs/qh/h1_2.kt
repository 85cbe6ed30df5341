// Stand-in for kotlinx.serialization's TripleSerializer under its short name: the three element serializers
// whose descriptors its descriptor holds.
package qh

import kotlinx.serialization.KSerializer

class h1_2(first: KSerializer<*>, second: KSerializer<*>, third: KSerializer<*>) {
    /** An element serializer as Java-style callers read it. */
    class Element(private val serializer: KSerializer<*>) {
        fun getDescriptor() = serializer.descriptor
    }

    @JvmField val a = Element(first)
    @JvmField val b = Element(second)
    @JvmField val c = Element(third)
}
