// Stand-in for a holder of a library compiled into the app under its short name (see rn.q_2).
// Library: not named by the first commit; no use of it tells which library it is.
package aj

class d_2(@JvmField val value: rh.r_2, @JvmField val mode: Int)
