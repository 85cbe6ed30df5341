// Stand-in for Compose runtime's snapshot apply-observer list (compiled into the app; not on this class path).
package snapshot

object ObserverRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    var observers: Iterable<Any?> = emptyList()
}
