package provision

import app.conversation.state.ConversationKit
import dagger.internal.Provider
import runtime.MessagingFeatureImpl

/** Gives the messaging built over the kit ([conversationProvider]'s); the other parts are its screens'. */
class MessagingProviderFactory(
    val featureProvider: Any?,
    val scopeProvider: Any?,
    val secondaryFactory: Any?,
    val bindingProvider: Any?,
    val conversationProvider: Any?,
    val screenProvider: Any?,
    val fieldProvider: Any?,
    val viewModelProvider: Any?,
) : Provider<Any?> {
    override fun get(): Any? = MessagingFeatureImpl.over((conversationProvider as Provider<*>).get() as ConversationKit)
}
