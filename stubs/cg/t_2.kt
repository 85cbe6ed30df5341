// Stand-in for kotlin.Result under the shrunk name the fetch continuations box a finished result with; it is cg.Result.
// d is its boxed value; a(value) the exception a failed value holds (exceptionOrNull), else null.
package cg

class t_2(value: Any?) : Result(value) {
    val d: Any? get() = value

    companion object {
        @JvmStatic
        fun a(value: Any?): Throwable? = (value as? Failure)?.exception
    }
}
