package app.ui.util

import uh.h0_2
import uh.x_2
import app.transport.f_2

class AcceptHeaderInterceptor : x_2 {

    override fun a(chain: f_2): h0_2 {
        val builder = chain.e.H0()
        (builder.v as f6.d_2).f("Accept", "*/*")
        return chain.b(builder.k())
    }
}
