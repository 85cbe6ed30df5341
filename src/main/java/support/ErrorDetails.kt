package support

/** The app's outlined helpers of a Pigeon error reply. */
object ErrorDetails {
    /** The error code of [exception]: its class's simple name ([name] names the argument). */
    @JvmStatic
    fun describe(name: String, exception: Throwable): String = exception.javaClass.simpleName

    /** The four parts as one string. */
    @JvmStatic
    fun concat(first: String, second: Any?, third: String, fourth: Any?): String = first + second + third + fourth
}
