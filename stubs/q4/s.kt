// Stand-in for Retrofit's Retrofit.Builder under its short name (i: baseUrl, e: the client, e(...): a converter
// factory, j: build); hands on to the served builder.
package q4

import retrofit2.Retrofit

class s(val kind: Int) {
    private val builder = Retrofit.Builder()
    var e: uh.c0_2? = null

    fun i(baseUrl: String): s = apply { builder.baseUrl(baseUrl) }

    fun e(factory: si.l): s = apply { builder.addConverterFactory(factory) }

    fun j(): Retrofit = builder.apply { e?.let { client(it.client) } }.build()
}
