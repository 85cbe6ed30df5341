// Stand-in for Kotlin's createFailure under its shrunk name: the failed Result value holding the exception.
package failures

object Failures {
    @JvmStatic
    fun of(exception: Throwable): Any = cg.Failure(exception)
}
