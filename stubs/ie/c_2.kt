// Stands in for Dagger's Provider under its short name (the served interface); a_2.a is Dagger's DoubleCheck.provider
// over a b_2 factory.
package ie

import dagger.internal.DoubleCheck
import dagger.internal.Provider

typealias c_2<T> = Provider<T>

object a_2 {
    @JvmStatic
    fun a(factory: b_2): c_2<Any?> = DoubleCheck.provider(Provider { factory.get() })
}
