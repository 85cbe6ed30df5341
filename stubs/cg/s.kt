// Stand-in for kotlin.Result.Failure under its shrunk name: the failure a boxed result (cg.t_2) holds.
package cg

typealias s = Failure
