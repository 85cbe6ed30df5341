// Stand-in for a value of a library compiled into the app under its short name (see rn.q_2).
// Library: not named by the first commit; no use of it tells which library it is.
package rh

class r_2(@JvmField val source: rn.q_2)
