package messaging

import messaging.analytics.MessagingEventReporter
import messaging.ui2.ConversationFragment

/** The messaging that an initialised session hands the host: it opens the conversation screen. */
interface Messaging {
    /** The conversation screen for [conversationId] (the default conversation when null), or null when messaging is off. */
    fun conversationScreen(conversationId: String?): ConversationFragment?

    /** What reports the user's actions to analytics; none when messaging is off. */
    val eventReporter: MessagingEventReporter?
}
