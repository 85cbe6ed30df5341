// Stand-ins for classes of a library compiled into the app (not on this class path) under short names that
// app.platform.PlatformCompat's kind 28 makes.
// Library: not named by the first commit; no use of it tells which library it is.
package v

class q_2(@JvmField val kind: Int)

class b0_2

/** Compose collection's MutableObjectIntMap: each value read with the token of the read that recorded it. */
class z_2 : HashMap<Any?, Int>()
