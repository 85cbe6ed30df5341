package ak

import app.conversation.state.ConversationKitResult

/** The realtime connection's states (androidx.lifecycle.k0_2 case 17). */
enum class a_2 { DISCONNECTED, CONNECTING_REALTIME, CONNECTED_REALTIME }

/**
 * The conversation kit as k0_2's send bodies use it: u sends a message to a conversation (kept in order); b, f, j and v
 * are GuideArticleCoroutine's (a conversation, the visit type read and set, an activity sent).
 */
class b_2 {
    @JvmField
    val sent = java.util.concurrent.CopyOnWriteArrayList<Pair<qk.y0_2, String>>()

    fun u(message: qk.y0_2, conversationId: String) {
        sent.add(message to conversationId)
    }

    @JvmField
    val conversations = java.util.concurrent.ConcurrentHashMap<String, Any>()

    @JvmField
    @Volatile
    var visitType: app.model.RepeatMode? = null

    @JvmField
    val activities = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Any?>>()

    /** A conversation by id: a success holding it, or a failure when the kit has none. */
    fun b(conversationId: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        conversations[conversationId]?.let { ConversationKitResult.Success(it) }
            ?: ConversationKitResult.Failure(NoSuchElementException("No conversation $conversationId"))

    /** The stored visit type: a success holding it, or a failure while none is stored. */
    fun f(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        visitType?.let { ConversationKitResult.Success(it) } ?: ConversationKitResult.Failure(NoSuchElementException("No visit type"))

    fun j(visitType: app.model.RepeatMode, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        this.visitType = visitType
        return Unit
    }

    /** Sends an activity's details to a conversation. */
    fun v(conversationId: String, details: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        activities.add(conversationId to details)
        return Unit
    }
}

/** A message action: its id (a) and payload (c). */
class u_2(@JvmField val a: Any?, @JvmField val c: Any?)

