// Stand-in for kotlin.Result under the shrunk name the fetch continuations box a finished result with; it is cg.Result.
package cg

class t_2(value: Any?) : Result(value)
