package app.messaging

import screentracking.VisibleScreen
import java.util.concurrent.CopyOnWriteArraySet

/** The messaging screens on display now; each screen adds itself when it resumes and leaves when it pauses. */
object OpenConversationRegistry {
    val visibleScreens: MutableSet<VisibleScreen> = CopyOnWriteArraySet()

    fun onConversationScreenShown(conversationId: String?) {
        visibleScreens.add(VisibleScreen.CONVERSATION)
    }

    /** Whether a conversation screen is on display (one shows at a time). */
    fun isConversationVisible(conversationId: String) = VisibleScreen.CONVERSATION in visibleScreens
}
