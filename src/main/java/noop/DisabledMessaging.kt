package noop

import messaging.Messaging

/** The messaging of an integration whose settings turn messaging off: it opens nothing. */
object DisabledMessaging : Messaging {
    override fun conversationScreen(conversationId: String?) = null

    override val eventReporter = null
}
