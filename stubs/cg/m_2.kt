// Stand-in for kotlin's LazyKt (lazy with a thread-safety mode) under its short name; hands on to kotlin.lazy.
package cg

object m_2 {
    @JvmStatic
    fun <T> a(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
