package app.actions

/** Yields a value on demand, as an injection provider does. */
interface FlexibleHolder {
    fun get(): Any?
}
