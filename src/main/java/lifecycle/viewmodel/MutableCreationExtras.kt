package lifecycle.viewmodel

/** Modifiable [CreationExtras] implementation. */
class MutableCreationExtras(initialExtras: CreationExtras = a_2.b) : CreationExtras() {

    init {
        // Copies the entries once; later changes to initialExtras do not reach this map.
        extras.putAll(initialExtras.extras)
    }

    /**
     * Returns the extra associated with the given [key] or `null` if there is no extra stored
     * under the [key].
     */
    operator fun get(key: b_2): Any? {
        return extras[key]
    }

    /** Associates the given [value] with the given [key]. */
    operator fun set(key: b_2, value: Any?) {
        // A null value still keeps the key, so it counts for equals even though get returns null
        // either way.
        extras[key] = value
    }
}
