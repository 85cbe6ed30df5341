// Stand-in for media3 RTSP's header-name conversion (androidx.media3.exoplayer.rtsp.RtspHeaders'
// convertToStandardHeaderName; z5 is that package here: z5.l is RtspClient, z5.x_2 RtspMessageUtil). media3 is not
// on this build's class path, and the method is private there. Names compare case-insensitively, so they are lower-cased.
package z5

import java.util.Locale

object HeaderNames {
    @JvmStatic
    fun normalize(name: String): String = name.lowercase(Locale.ROOT)
}
