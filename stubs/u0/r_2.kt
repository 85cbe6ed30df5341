// Stand-in for Compose runtime's SnapshotStateObserver under its short name (Compose is not on the class path):
// its lock g and the scope map i being observed, which records each value read in the current scope.
package u0

class r_2 {
    /** The observed scope map: current scope b, its read token d and values c; f maps each scope to its values. */
    class ScopeMap {
        class ScopeValues : HashMap<Any, v.z_2>() {
            fun l(scope: Any, values: v.z_2) { put(scope, values) }
        }

        @JvmField var b: Any? = null
        @JvmField var c: v.z_2? = null
        @JvmField var d: Int = 0
        @JvmField val f = ScopeValues()
        @JvmField val valueToScopes = HashMap<Any?, MutableSet<Any>>()

        /** Records that [scope] read [value] in read [token]. */
        fun c(value: Any?, token: Int, scope: Any, values: v.z_2) {
            values[value] = token
            valueToScopes.getOrPut(value) { HashSet() }.add(scope)
        }
    }

    @JvmField val g = Any()
    @JvmField var i: ScopeMap? = null
}
