package app.messaging

import java.util.concurrent.ConcurrentHashMap

/** The conversations whose screen is shown now, shared by every conversation screen. */
object OpenConversationRegistry {
    val visibleScreens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun onConversationScreenShown(conversationId: String?) {
        if (conversationId != null) visibleScreens.add(conversationId)
    }
}
