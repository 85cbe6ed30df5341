/*
 * Loads one conversation by userId and folds it into the conversations-list screen state,
 * returning the given settings unchanged whenever the conversation is pending or loading fails.
 */
package wiring

import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.Pending
import java.util.concurrent.CancellationException
import repository.ConversationsListRepository as Dispatcher
import model.Message
import app.conversation2.ConversationsListScreenState

internal class UserLoader(
    private val processor: Dispatcher,
    private val userId: String,
    private val settings: ConversationsListScreenState,
    private val request: Message,
    private val forceRefresh: Boolean,
    private val allowFallback: Boolean,
) {
    suspend fun load(): ConversationsListScreenState {
        return try {
            val user = processor.conversationKit.getConversation(userId)
            when (user) {
                is AlreadyLoggedInResultType -> {
                    val entry = processor.flexibleHolder.buildEntryDetails(
                        user.value,
                        settings.messagingTheme,
                    )
                    // The cast to Conversation for isByMe throws if the value is of another type,
                    // and the catch below then returns settings unchanged.
                    val item = processor.flexibleHolder.buildConversationItem(
                        config = user.value,
                        conversationEntry = entry,
                        message = request,
                        isByMe = (user.value as app.model.Conversation).myself,
                        refreshJwt = forceRefresh,
                        conversationIndex = processor.positionOf(userId),
                        settings.messagingTheme,
                    )
                    val conversations = processor.conversationCache.cache.toMap().values
                    // With allowFallback true the item is swapped for
                    // processor.toFallbackItem(item); with false it is used as built.
                    val screen = processor.buildState(
                        conversation = item.takeUnless { allowFallback }
                            ?: processor.toFallbackItem(item),
                        state = settings,
                        conversations = conversations,
                    )
                    // The built conversations are published before the state is returned to the
                    // caller.
                    processor.publish(screen.conversations)
                    screen
                }

                is Pending -> settings
            }
        } catch (t: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other exception yields
            // the settings passed in.
            if (t is CancellationException) throw t
            settings
        }
    }
}
