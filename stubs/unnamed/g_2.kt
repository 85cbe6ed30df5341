// Stand-in for a shrunk class that SupportSerializerFactory's kind 7 makes with a kind number; its body is not in the
// sources, so it only keeps the kind.
// Library: not named by the first commit; no use of it tells which library it is.
package unnamed

class g_2(@JvmField val kind: Int)
