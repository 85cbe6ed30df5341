// Stand-in for kotlin.Result under its shrunk name as the Java callbacks read it (the boxed value, a Failure
// holding the exception). Kotlin's own Result keeps its value private, so the merged handler that answers
// those callbacks builds this one.
package cg

open class Result(@JvmField val value: Any?) {
    /** Whether it holds a failure, and the failure's exception (as the web view's prompt answer reads them). */
    val isFailure: Boolean get() = value is Failure
    val error: Throwable? get() = (value as? Failure)?.exception

    companion object {
        fun <T> success(value: T) = Result(value)

        fun <T> failure(exception: Throwable) = Result(Failure(exception))

        @JvmStatic
        fun exceptionOf(value: Any?): Throwable = (value as Failure).exception
    }
}

class Failure(@JvmField val exception: Throwable)
