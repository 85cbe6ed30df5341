package binding

import app.conversation.state.ConversationKit
import app.dispatch2.MainDispatchQueue
import conversation.guide.MessagingSession
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import messaging.Messaging
import pageview.PageViewEvents
import sdk.absentPart

/**
 * A provider of the messaging's graph over five providers. Kind 1 is the session: its events, the SDK's scope (its
 * own calls run on the main thread), its page views, the kit and the messaging. Other kinds' bodies are not in the sources.
 */
class BindingFactory(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        1 -> MessagingSession(
            value(fifth) as Messaging,
            CoroutineScope((value(second) as CoroutineScope).coroutineContext + Dispatchers.Main.immediate),
            value(first) as MainDispatchQueue,
            value(fourth) as ConversationKit,
            value(third) as PageViewEvents,
        )
        else -> absentPart("BindingFactory", kind)
    }

    private fun value(provider: Any?) = (provider as Provider<*>).get()
}
