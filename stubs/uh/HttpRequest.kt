// Stand-in for OkHttp's Request and Request.Builder as the shrunk interceptor code calls them: H0() is
// newBuilder(), the builder's v its headers, k() build().
package uh

class HttpRequest(val request: okhttp3.Request) {
    fun H0(): HttpRequestBuilder = HttpRequestBuilder(request.newBuilder())
}

class HttpRequestBuilder(private val builder: okhttp3.Request.Builder) {
    @JvmField
    val v: Any = f6.d_2(builder)

    fun k(): HttpRequest = HttpRequest(builder.build())
}
