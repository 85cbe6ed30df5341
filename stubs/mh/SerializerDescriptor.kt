// Stand-in for two kotlinx.serialization serializers that the shrinker put under one short name: with an
// object, its ObjectSerializer; with a class, its PolymorphicSerializer. Hands on to the served ones.
package mh

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.internal.ObjectSerializer

fun <T : Any> SerializerDescriptor(serialName: String, objectInstance: T, classAnnotations: Array<Annotation>): KSerializer<T> =
    ObjectSerializer(serialName, objectInstance, classAnnotations)

fun <T : Any> SerializerDescriptor(baseClass: KClass<T>, classAnnotations: Array<Annotation>): KSerializer<T> =
    PolymorphicSerializer(baseClass, classAnnotations)
