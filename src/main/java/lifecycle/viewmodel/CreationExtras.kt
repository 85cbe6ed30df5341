package lifecycle.viewmodel

/** Map-like holder of extras; two instances are equal when their entries are equal. */
abstract class CreationExtras {
    @JvmField
    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Equality and hashing both go only by the extras map, so equal instances always share a hash
     * code, whatever their subclass.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
