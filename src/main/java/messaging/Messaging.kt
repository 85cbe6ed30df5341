package messaging

import android.content.Context
import messaging.analytics.MessagingEventReporter
import messaging.ui2.ConversationFragment

/** The messaging that an initialised session hands the host: it opens the messaging screens. */
interface Messaging {
    /** Opens the messaging screens (the conversations list, then the conversation opened from it). */
    fun showMessaging(context: Context)

    /** The conversation screen for [conversationId] (the default conversation when null), or null when messaging is off. */
    fun conversationScreen(conversationId: String?): ConversationFragment?

    /** What reports the user's actions to analytics; none when messaging is off. */
    val eventReporter: MessagingEventReporter?
}
