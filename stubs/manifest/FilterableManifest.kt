// Stand-in for media3's FilterableManifest: a manifest copied down to the given stream keys.
package manifest

interface FilterableManifest {
    fun copy(streamKeys: List<Any?>): FilterableManifest
}
