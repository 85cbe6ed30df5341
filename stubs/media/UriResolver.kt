// Stand-in for ExoPlayer's UriUtil: resolves a reference against a base URI (RFC 3986).
package media

import android.net.Uri

object UriResolver {
    @JvmStatic
    fun resolve(baseUri: String?, reference: String?): Uri =
        Uri.parse(java.net.URI(baseUri ?: "").resolve(reference ?: "").toString())
}
