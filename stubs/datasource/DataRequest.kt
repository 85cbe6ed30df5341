// Stand-in for ExoPlayer's DataSpec: which bytes of which resource to load.
package datasource

import android.net.Uri

class DataRequest(
    val uri: Uri,
    val httpMethod: Int,
    val httpBody: ByteArray?,
    val httpRequestHeaders: Map<String, String>,
    val position: Long,
    val length: Long,
    val key: String?,
    val flags: Int,
)
