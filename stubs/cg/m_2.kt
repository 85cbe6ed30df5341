// Stand-in for kotlin's LazyKt (lazy, with or without a thread-safety mode) under its short name; hands on to kotlin.lazy.
package cg

object m_2 {
    @JvmStatic
    fun <T> a(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    /** lazy(initializer), synchronized. */
    @JvmStatic
    fun <T> b(initializer: () -> T): Lazy<T> = lazy(initializer)
}
