// Stand-ins for values of libraries compiled into the app (not on this class path) under short names that
// app.platform.PlatformCompat's provider builds: a source (rn.q_2), what it becomes (rh.r_2), its holder (aj.d_2).
// Library: not named by the first commit; no use of it tells which library it is.
package rn

class q_2(@JvmField val kind: Int)
