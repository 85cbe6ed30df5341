package app.platform

/** Yields an instance on demand, as an injection provider does. */
interface InstanceProvider {
    fun get(): Any?
}
