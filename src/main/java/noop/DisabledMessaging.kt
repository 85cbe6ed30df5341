package noop

import android.content.Context
import messaging.Messaging

/** The messaging of an integration whose settings turn messaging off: it opens nothing. */
object DisabledMessaging : Messaging {
    override fun showMessaging(context: Context) = Unit

    override fun conversationScreen(conversationId: String?) = null

    override val eventReporter = null
}
