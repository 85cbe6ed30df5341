// Stand-in for Compose runtime's trace entry (Compose is not on the class path) under its shrunk name: a source
// location [b] and its line [a].
package v0

class a_2(@JvmField val b: Any?, @JvmField val a: Int?)
