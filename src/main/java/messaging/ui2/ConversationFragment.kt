package messaging.ui2

import androidx.fragment.app.Fragment

/**
 * The fragment that shows a conversation. Its arguments (see `MessagingHelpers.buildFragmentInstance`)
 * name the channel credentials, the conversation, whether to start the default conversation, the
 * screen request as JSON and the notification that opened it. The screen it shows is not in the
 * sources.
 */
class ConversationFragment : Fragment() {
    /** The channel credentials the screen connects with. */
    val credentials: String?
        get() = arguments?.getString("ConversationFragment.ARG_CREDENTIALS")

    /** The conversation to show; none means the default one. */
    val conversationId: String?
        get() = arguments?.getString("ConversationFragment.ARG_CONVERSATION_ID")

    /** Whether the default conversation is started when none is given. */
    val shouldStartDefaultConversation: Boolean
        get() = arguments?.getBoolean("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION") ?: false

    /** The screen request as JSON, when one was given. */
    val navigationLogic: String?
        get() = arguments?.getString("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC")

    /** The notification that opened the screen, when one did. */
    val notificationId: Int?
        get() = arguments?.takeIf { it.containsKey("NOTIFICATION_ID") }?.getInt("NOTIFICATION_ID")
}
