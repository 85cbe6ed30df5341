// Stand-in for the Firebase transport runtime's CCT HTTP response: its [code], a redirect's target and how long the backend asks to wait.
package app.http

import java.net.URL

class HttpResult(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
