package zf

import cf.MessageCodec

/** A web view's JavaScript channel: [b] the Pigeon API its messages to Dart go through. */
class p_2(@JvmField val b: Api) {
    /** The channel's Pigeon API: its registrar [a]. */
    class Api(@JvmField val a: Registrar)

    /** The plug-in's Pigeon registrar: its instance manager [i], messenger [e] and codec. */
    class Registrar(@JvmField val i: Any, @JvmField val e: Any, private val codec: MessageCodec<Any?>) {
        fun v(): MessageCodec<Any?> = codec
    }
}
