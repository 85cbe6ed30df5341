// Stand-in for OkHttp's Response under its shrunk name.
package uh

typealias h0_2 = okhttp3.Response
