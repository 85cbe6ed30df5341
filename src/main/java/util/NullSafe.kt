package util

/** Null-safe equality and hashing the Pigeon value classes use in equals/hashCode. */
object NullSafe {
    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun hash(value: Any?): Int = value?.hashCode() ?: 0
}
