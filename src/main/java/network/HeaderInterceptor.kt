package network

import okhttp3.Interceptor
import okhttp3.Response

/** Adds [headers] to each request of the messaging's HTTP client. */
class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().apply { headers.forEach { (name, value) -> header(name, value) } }.build())
}
