// Stand-in for OkHttp's interceptor chain (RealInterceptorChain) under its shrunk name: e is the request,
// b(request) proceeds with it.
package app.transport

import uh.HttpRequest
import uh.h0_2

class f_2(private val chain: okhttp3.Interceptor.Chain) {
    @JvmField
    val e: HttpRequest = HttpRequest(chain.request())

    fun b(request: HttpRequest): h0_2 = chain.proceed(request.request)
}
