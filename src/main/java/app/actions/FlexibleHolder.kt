package app.actions

/** Yields a value on demand, as an injection provider does. */
interface FlexibleHolder {
    fun get(): Any?

    /** As a Pigeon ProxyApi registrar (the web view's): its codec. */
    val manager: cf.MessageCodec<Any?>? get() = null
}
