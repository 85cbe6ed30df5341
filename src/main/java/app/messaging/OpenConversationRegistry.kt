package app.messaging

import screentracking.VisibleScreen
import java.util.concurrent.CopyOnWriteArraySet

/** The messaging screens on display now; each screen adds itself when it resumes and leaves when it pauses. */
object OpenConversationRegistry {
    val visibleScreens: MutableSet<VisibleScreen> = CopyOnWriteArraySet()

    /** The screen of [conversationId] is on display (nothing is added while the screen has no conversation yet). */
    fun onConversationScreenShown(conversationId: String?) {
        if (conversationId != null) visibleScreens.add(messaging.VisibleScreen(conversationId))
    }

    /** Whether the screen of [conversationId] is on display. */
    fun isConversationVisible(conversationId: String) = messaging.VisibleScreen(conversationId) in visibleScreens
}
