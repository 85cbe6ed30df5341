// Stand-in for OkHttp's OkHttpClient.Builder under the short name the app's client set-up uses (timeouts in
// milliseconds, interceptors in the shrunk interceptor form); hands on to the served OkHttp.
package uh

import app.transport.f_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpClientBuilder {
    var connectTimeout: Int = 10_000
    var readTimeout: Int = 10_000
    var writeTimeout: Int = 10_000
    val interceptors = ArrayList<x_2>()

    fun addInterceptor(interceptor: x_2): HttpClientBuilder = apply { interceptors.add(interceptor) }

    fun build(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        .apply { interceptors.forEach { interceptor -> addInterceptor { chain -> interceptor.a(f_2(chain)) } } }
        .build()
}
