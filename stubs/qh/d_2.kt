// Stand-in for kotlinx.serialization's collection serializers under the short name SupportSerializerFactory uses
// (the same as qh.ScreenStateSerializer); kind 0, the one called, is the list serializer. Hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

fun <E> d_2(element: KSerializer<E>, kind: Int): types.JsonType<List<E>> = types.JsonType.of(ListSerializer(element))
