package resource.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import resource.request.Options

/** A [CacheKeyer] for [Uri] data. */
internal class ResourceUriKeyer : CacheKeyer<Uri> {

    /**
     * Only the night-mode bits of uiMode enter the key, so one resource URI caches separately for
     * day and night.
     */
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uiMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$uiMode" // Resource URIs also carry the current night-mode bits.
        } else {
            data.toString()
        }
    }
}
