// Stand-in for ExoPlayer DASH's Representation and its RangedUri and BaseUrl: a stream's base URLs
// and cache key, and a byte range of a resource named relative to a base URL.
package manifest

class BaseUrl(val url: String)

open class StreamVariant(val baseUrls: List<BaseUrl>, private val cacheKey: String? = null) {
    fun cacheKey(): String? = cacheKey
}

class ByteRangeUri(val start: Long, val length: Long, val reference: String)
