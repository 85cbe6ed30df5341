// Stand-in for kotlinx.serialization's map serializer (LinkedHashMapSerializer) under the short name the model's
// serializer factories use (qh.NullableSerializer elsewhere); hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

fun <K, V> g0_2(key: KSerializer<K>, value: KSerializer<V>): types.JsonType<Map<K, V>> = types.JsonType.of(MapSerializer(key, value))
