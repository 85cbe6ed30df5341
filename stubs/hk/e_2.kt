// Stand-in for an atomic counter holder under its shrunk name (a store's queue counts its pending messages in d).
// Library: AndroidX DataStore (served; its internals are not public).
package hk

class e_2 {
    @JvmField
    val d: Any = java.util.concurrent.atomic.AtomicInteger()
}
