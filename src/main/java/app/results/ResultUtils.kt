package app.results

object ResultUtils {
    /** The value of a result, or null for a failure. */
    fun unwrap(result: Result<*>): Any? = result.getOrNull()
}
