package app.inject

/** Gives the one [instance] it was made with (Dagger's InstanceFactory). */
class InstanceSupplier private constructor(private val instance: Any?) : ie.c_2<Any?> {
    override fun get(): Any? = instance

    companion object {
        @JvmStatic
        fun of(instance: Any?) = InstanceSupplier(instance)
    }
}
