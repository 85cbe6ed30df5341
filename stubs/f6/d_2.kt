// Stand-in for OkHttp's Headers.Builder under its shrunk name, over a request builder: f(name, value) sets
// a header.
package f6

class d_2(private val builder: okhttp3.Request.Builder) {
    fun f(name: String, value: String): d_2 = apply { builder.header(name, value) }
}
