// Stand-in for OkHttp's OkHttpClient.Builder under its short name (a: addInterceptor, k: the cache); hands on to
// the served builder. c0_2 is the client it builds, f_2 a disk cache in a directory.
package uh

import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class b0_2 {
    val builder = OkHttpClient.Builder()
    var k: f_2? = null

    fun a(interceptor: Interceptor): b0_2 = apply { builder.addInterceptor(interceptor) }
}

class c0_2(builder: b0_2) {
    val client: OkHttpClient = builder.builder.apply { builder.k?.let { cache(it.cache) } }.build()
}

class f_2(directory: File) {
    val cache = Cache(directory, 10L * 1024 * 1024)
}
