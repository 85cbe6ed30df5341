// Stand-in for OkHttp's Protocol under its short name: d is the protocol's ALPN name (from the served enum).
package uh

import okhttp3.Protocol

enum class d0_2(protocol: Protocol) {
    HTTP_1_0(Protocol.HTTP_1_0),
    HTTP_1_1(Protocol.HTTP_1_1),
    HTTP_2(Protocol.HTTP_2),
    H2_PRIOR_KNOWLEDGE(Protocol.H2_PRIOR_KNOWLEDGE),
    QUIC(Protocol.QUIC);

    @JvmField
    val d: String = protocol.toString()
}
