// Stand-in for kotlinx.serialization's collection serializers that the shrinker merged under one short name
// with a kind; kind 0 (the one called) is the list serializer. Hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

fun <E> ScreenStateSerializer(element: KSerializer<E>, kind: Int): KSerializer<List<E>> = ListSerializer(element)
