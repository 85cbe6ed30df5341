// Stand-in for Firebase transport's CCT backend (compiled into the app; not on this class path): the encoder of
// a batch and the read timeout the merged handler's send uses.
package app.handler

import java.io.Writer

class TransportBackend(@JvmField val encoder: Encoder, @JvmField val readTimeout: Int) {
    fun interface Encoder {
        fun encode(value: Any?, writer: Writer)
    }
}
