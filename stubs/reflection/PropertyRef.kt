// Kotlin's KProperty under the short name a property delegate's getter takes.
package reflection

typealias PropertyRef = kotlin.reflect.KProperty<*>
