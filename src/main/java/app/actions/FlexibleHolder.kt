package app.actions

/** Yields a value on demand, as an injection provider does. */
interface FlexibleHolder {
    fun get(): Any?

    /** As a Pigeon ProxyApi registrar (the web view's): its codec. */
    val manager: cf.MessageCodec<Any?>? get() = null

    companion object {
        /** A web view's failed answer to the page (a prompt's) is only logged. */
        @JvmStatic
        fun logError(error: Throwable?) = android.util.Log.e("FlexibleHolder", error?.message, error)
    }
}
