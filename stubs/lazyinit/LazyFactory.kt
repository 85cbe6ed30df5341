// Stand-in for Kotlin's lazy values under the names app/brilera uses: LazyValue is kotlin.Lazy, LazyMode its
// thread-safety mode, LazyFactory.create is kotlin.lazy(mode, initializer).
package lazyinit

typealias LazyValue<T> = Lazy<T>

typealias LazyMode = LazyThreadSafetyMode

object LazyFactory {
    fun <T> create(mode: LazyMode, initializer: kotlin.jvm.functions.Function0<T>): LazyValue<T> = lazy(mode) { initializer.invoke() }
}
