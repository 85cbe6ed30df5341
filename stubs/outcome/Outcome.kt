// Stand-in for kotlin.Result under another shrunk name, built from its boxed value: the same as cg.Result.
package outcome

typealias Outcome = cg.Result
