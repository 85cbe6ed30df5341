// Stand-in for Guava's ImmutableMap as ExoPlayer uses it: a read-only map with an empty instance.
package maps

class FrozenMap<K, V>(private val contents: Map<K, V>) : Map<K, V> by contents {
    companion object {
        @JvmField
        val EMPTY: FrozenMap<String, String> = FrozenMap(emptyMap())
    }
}
