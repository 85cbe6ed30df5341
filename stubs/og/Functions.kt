// Stand-ins for Kotlin's three- and four-argument function types (kotlin.jvm.functions.Function3/Function4) under the
// names the message log's cell handlers give them.
package og

typealias SuspendFunction<A, B, C, R> = (A, B, C) -> R

typealias QuadFunction<A, B, C, D, R> = (A, B, C, D) -> R
