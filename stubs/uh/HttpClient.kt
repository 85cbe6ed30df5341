// Stand-in for OkHttp's OkHttpClient under the short name the app's client set-up uses: built from a
// HttpClientBuilder, hands on to the served client.
package uh

class HttpClient(builder: HttpClientBuilder) {
    val client: okhttp3.OkHttpClient = builder.build()
}
