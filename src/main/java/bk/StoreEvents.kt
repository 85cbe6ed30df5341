package bk

/**
 * The SDK store's events as the merged androidx.lifecycle.k0_2 sends them (the sources name them only there): the
 * sink they go to, kept in order, and the events: a realtime message (d_2), a resubscription (h0_2.a), an activity
 * (n_2) and a conversation's update (s0_2).
 */
class Events {
    @JvmField
    val sent = java.util.concurrent.CopyOnWriteArrayList<Any?>()

    fun b(event: Any?) {
        sent.add(event)
    }

    /** b as a suspending send in continuation-passing form (GuideArticleCoroutine case 18); it never suspends. */
    fun b(event: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        b(event)
        return Unit
    }

    fun i(event: Any?) = b(event)

    fun c(event: Any?) = b(event)
}

data class d_2(val conversation: Any?)

class h0_2 private constructor() {
    companion object {
        @JvmField
        val a = h0_2()
    }
}

data class n_2(val conversationId: String, val activity: qk.w_2, val data: Map<*, *>)

data class s0_2(val update: Any?)
