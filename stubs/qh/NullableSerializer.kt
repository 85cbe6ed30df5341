// Stand-in for kotlinx.serialization's map serializer (LinkedHashMapSerializer) under its short name;
// hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

fun <K, V> NullableSerializer(key: KSerializer<K>, value: KSerializer<V>): KSerializer<Map<K, V>> = MapSerializer(key, value)
