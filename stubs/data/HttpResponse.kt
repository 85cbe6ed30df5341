// Stand-ins for ExoPlayer's LoadEventInfo and Firebase transport's backend response (compiled into the app;
// not on this class path).
package data

import java.net.URL

class LoadEventInfo

/** A backend response: its status, the URL to resend to after a redirect, and how long to wait before the next request. */
class HttpResponse(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
