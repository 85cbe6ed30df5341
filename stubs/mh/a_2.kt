// Stand-in for kotlinx.serialization's ContextualSerializer under its short name: the served one, which takes the
// serializer of [serializableClass] from the format's serializers module.
package mh

import kotlin.reflect.KClass
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer

fun <T : Any> a_2(serializableClass: KClass<T>, typeArgumentsSerializers: Array<KSerializer<*>>): KSerializer<T> =
    ContextualSerializer(serializableClass, null, typeArgumentsSerializers)

/** The same short name serves kotlinx.serialization's ObjectSerializer (an object written as an empty structure). */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
fun <T : Any> a_2(serialName: String, objectInstance: T, classAnnotations: Array<Annotation>): KSerializer<T> =
    kotlinx.serialization.internal.ObjectSerializer(serialName, objectInstance, classAnnotations)
