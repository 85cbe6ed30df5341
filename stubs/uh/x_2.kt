// Stand-in for OkHttp's Interceptor under its shrunk name: a(chain) is intercept(chain).
package uh

import app.transport.f_2

interface x_2 {
    fun a(chain: f_2): h0_2
}
