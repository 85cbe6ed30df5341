package app.di

/** Builds its value once, through [factory] (a provider or a factory of the graph), on the first [get], and keeps it (Dagger's DoubleCheck). */
class CachedSupplier private constructor(private val factory: Any) : ie.c_2<Any?> {
    @Volatile
    private var value: Any? = UNSET

    override fun get(): Any? {
        if (value === UNSET) synchronized(this) {
            if (value === UNSET) value = if (factory is ie.b_2) factory.get() else (factory as javax.inject.Provider<*>).get()
        }
        return value
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun of(factory: Any): CachedSupplier = factory as? CachedSupplier ?: CachedSupplier(factory)
    }
}
