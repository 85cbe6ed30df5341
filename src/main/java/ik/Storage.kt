// The messaging SDK's storage type (package ik, beside its conversation store ik.b_2); TaggedDelegate kind 13 holds one.
package ik

interface Storage

/** The SDK store as androidx.lifecycle.k0_2's send bodies use it: its context b, and the actions dispatched to it. */
class b_2(@JvmField val b: kotlin.coroutines.CoroutineContext) {
    @JvmField
    val actions = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Any?>>()
}
