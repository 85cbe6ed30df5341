// Stands in for Dagger's Provider under its short name (a provider over the served interface); a_2.a is Dagger's
// DoubleCheck.provider over a b_2 factory: the value is made once.
package ie

import dagger.internal.DoubleCheck
import dagger.internal.Provider

interface c_2<T> : Provider<T>

object a_2 {
    @JvmStatic
    fun a(factory: b_2): c_2<Any?> {
        val once = DoubleCheck.provider(Provider { factory.get() })
        return object : c_2<Any?> {
            override fun get(): Any? = once.get()
        }
    }
}
