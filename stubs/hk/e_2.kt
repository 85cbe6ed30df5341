// Stand-in for an atomic counter holder under its shrunk name (a store's queue counts its pending messages in d).
package hk

class e_2 {
    @JvmField
    val d: Any = java.util.concurrent.atomic.AtomicInteger()
}
