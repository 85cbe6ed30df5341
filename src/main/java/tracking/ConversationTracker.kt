package tracking

import java.util.Collections
import java.util.WeakHashMap

/** The conversations the user created from the list, per session (the kit); leaving the default list forgets them. */
object ConversationTracker {
    private val created: MutableMap<Any, MutableList<String>> = Collections.synchronizedMap(WeakHashMap())

    fun track(session: Any, conversationId: String) {
        created.getOrPut(session) { ArrayList() }.add(conversationId)
    }

    fun clear(session: Any) {
        created.remove(session)
    }
}
