package app.hashing

/** Steps of a data class's hash code. */
object HashCodes {
    /** One step with a boolean field: (hash + value's hash) * factor. */
    @JvmStatic
    fun mixBoolean(hash: Int, value: Boolean, factor: Int): Int = (hash + value.hashCode()) * factor
}
