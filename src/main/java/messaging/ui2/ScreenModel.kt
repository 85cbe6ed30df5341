package messaging.ui2

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The conversation screen's model as the merged androidx.lifecycle.k0_2 reads it (the sources name it only there):
 * its repository (i), dispatchers (c), state (z, also as A.d), trackers and event sinks (m, n, o), the composer's
 * text (g) and a conversation by id (k); for GuideArticleCoroutine cases 28 and 29 the shown conversation's id (g in
 * continuation-passing form) and the actions it is given (i).
 */
class c2_2(@JvmField val i: Repository, @JvmField val c: Dispatchers, initial: g1_2) {
    @JvmField
    val z = StateRef(initial)

    @JvmField
    val A = Holder(z.flow)

    @JvmField
    val m = bk.Events()

    @JvmField
    val n = bk.Events()

    @JvmField
    val o = bk.Events()

    @JvmField
    var text: String? = null

    fun g(): String? = text

    /** The shown conversation's id (continuation-passing form), and the actions the model is given (i). */
    @JvmField
    var conversationId: String? = null

    @JvmField
    val actions = java.util.concurrent.CopyOnWriteArrayList<Any?>()

    fun g(continuation: kotlin.coroutines.Continuation<Any?>): Any? = conversationId

    fun i(action: Any?) {
        actions.add(action)
    }

    fun k(conversationId: String): Conversation = i.conversations[conversationId] ?: Conversation(emptyList(), null)

    class Holder(@JvmField val d: MutableStateFlow<Any?>)

    class Dispatchers(@JvmField val F: Any?)

    /** The state, changed only by compare-and-set (h). */
    class StateRef(initial: Any?) {
        val flow = MutableStateFlow(initial)

        val value: Any? get() = flow.value

        fun h(expect: Any?, update: Any?): Boolean = flow.compareAndSet(expect, update)
    }

    /** A conversation's messages' matchers (l) and its last message (j). */
    class Conversation(@JvmField val l: List<Matcher>, @JvmField val j: Any?)

    fun interface Matcher {
        fun c(message: Any?): Boolean
    }

    /** The kit (b), store (c), conversations, and each conversation's stored fields (t stores, h reads). */
    class Repository(@JvmField val b: Any?, @JvmField val c: Any?) {
        @JvmField
        val conversations = HashMap<String, Conversation>()

        private val fields = HashMap<String, rn.a_2>()

        fun t(values: rn.a_2, conversationId: String, formId: String) {
            fields[conversationId] = values
        }

        fun h(conversationId: String): Any? = fields[conversationId]

        /** Postbacks sent (p: text and payload, continuation-passing form). */
        @JvmField
        val postbacks = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

        fun p(text: String, payload: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
            postbacks.add(text to payload)
            return Unit
        }
    }
}

/** Dispatches [action] for a conversation to the store. */
class t1_2(private val store: ik.b_2, private val conversationId: String, private val action: Any?, private val completion: Any?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = store.actions.add(conversationId to action)
}

/** A command's update: the items (a), whether the form is pending (b), the field values (c). */
class v2_2(@JvmField val a: Any?, @JvmField val b: Boolean, @JvmField val c: Any?)

/** Works out a command's update from the current fields and items; the command's own work is not in the sources. */
class w2_2(
    private val fields: Any?,
    private val conversationId: String,
    private val command: Any?,
    private val items: Any?,
    private val dispatchers: Any?,
    private val completion: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = v2_2(items, false, fields)
}
