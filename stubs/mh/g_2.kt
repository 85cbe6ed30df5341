// Stand-in for kotlinx.serialization's SealedClassSerializer under the short name ModelSerializerFactory uses (as
// mh.SealedSerializer); a decompiled serializer (qh.z_2) among the subclass serializers is handed on in its served form.
package mh

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
fun <T : Any> g_2(
    serialName: String,
    baseClass: KClass<T>,
    subclasses: Array<KClass<out T>>,
    subclassSerializers: Array<out Any>,
    classAnnotations: Array<Annotation>,
): KSerializer<T> = SealedSerializer(serialName, baseClass, subclasses,
    Array(subclassSerializers.size) { i -> subclassSerializers[i].let { it as? KSerializer<out T> ?: qh.z_2.Of(it as qh.z_2<T>) } },
    classAnnotations)
