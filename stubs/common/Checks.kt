// Stand-in for ExoPlayer's Assertions: argument and state checks.
package common

/**
 * Failed checks throw NullPointerException, IllegalStateException or IllegalArgumentException.
 */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T {
        if (value == null) throw NullPointerException(message)
        return value
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
