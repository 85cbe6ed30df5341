// Stand-ins for Compose runtime's composer internals (Compose is not on the class path) under their shrunk names:
// l the composer (its change tracker K: the change list b it records into and the flag e; its current recompose
// scope F; n and u, state it clears while another scope's changes are recorded), s1_2 a recompose scope, s0_2 the
// marker type of DispatchFunction0's constructor, a_2 an anchor (the group [a] it marks), w1 a slot table reader
// (its current group t; a moves it by a count of groups; c gives an anchor's group).
package k0

class l {
    class Tracker {
        @JvmField var b: l0.a_2? = null
        @JvmField var e: Boolean = false
    }

    @JvmField val K = Tracker()
    @JvmField var F: s1_2? = null
    @JvmField var n: Any? = null
    @JvmField var u: Any? = null
}

class s1_2

class s0_2

class a_2(@JvmField var a: Int)

/** [keys] and [parents] hold each group's source key and parent group (-1 at the root). */
class w1(@JvmField val keys: IntArray, @JvmField val parents: IntArray) {
    @JvmField var t: Int = 0

    fun a(groups: Int) {
        t += groups
    }

    fun c(anchor: a_2): Int = anchor.a
}
