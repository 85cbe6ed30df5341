// Stand-in for Firebase transport's backend request (compiled into the app; not on this class path): where to
// send a batch of log events, with which API key.
package http

import java.net.URL
import logs.BatchRequest

class HttpRequest(@JvmField val url: URL, @JvmField val body: BatchRequest, @JvmField val apiKey: String?)
