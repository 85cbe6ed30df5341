package ak

/** The realtime connection's states (androidx.lifecycle.k0_2 case 17). */
enum class a_2 { DISCONNECTED, CONNECTING_REALTIME, CONNECTED_REALTIME }

/** The conversation kit as k0_2's send bodies use it: u sends a message to a conversation (kept in order). */
class b_2 {
    @JvmField
    val sent = java.util.concurrent.CopyOnWriteArrayList<Pair<qk.y0_2, String>>()

    fun u(message: qk.y0_2, conversationId: String) {
        sent.add(message to conversationId)
    }
}

/** A message action: its id (a) and payload (c). */
class u_2(@JvmField val a: Any?, @JvmField val c: Any?)
