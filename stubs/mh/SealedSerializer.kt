// Stand-in for kotlinx.serialization's SealedClassSerializer under its short name; hands on to the served one.
package mh

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
fun <T : Any> SealedSerializer(
    serialName: String,
    baseClass: KClass<T>,
    subclasses: Array<KClass<out T>>,
    subclassSerializers: Array<KSerializer<out T>>,
    classAnnotations: Array<Annotation>,
): KSerializer<T> = SealedClassSerializer(serialName, baseClass, subclasses, subclassSerializers, classAnnotations)
