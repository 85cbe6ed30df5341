// Stand-ins for kotlinx.serialization's serializers whose descriptors the merged builders fill, under their
// shrunk names: e_2 PolymorphicSerializer (base class a, annotations b), a_2 ObjectSerializer (annotations c).
package mh

import kotlin.reflect.KClass

class e_2(val baseClass: KClass<*>) {
    /** The base class as the descriptor's name reads it (c is its simple name). */
    class ClassName(private val kClass: KClass<*>) {
        fun c(): String? = kClass.simpleName
    }

    @JvmField val a = ClassName(baseClass)
    @JvmField var b: List<Annotation> = emptyList()
}

class a_2(@JvmField val c: List<Annotation>)
