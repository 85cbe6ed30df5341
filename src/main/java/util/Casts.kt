package util

/** Unboxing helpers for values that travel as plain objects. */
object Casts {
    /** The value of a boxed [Result], or its exception thrown; any other value is handed back. */
    fun getOrThrow(value: Any?): Any? = if (value is Result<*>) value.getOrThrow() else value
}
