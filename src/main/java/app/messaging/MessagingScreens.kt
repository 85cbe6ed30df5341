package app.messaging

import app.model.Participant

/** The SDK's open screens, under the name the conversation screen's jobs use. */
typealias ScreenRegistry = screens.ScreenRegistry

/** An open conversation screen, as the open screens hold it. */
data class ConversationScreen(val conversationId: String)

/** The shown conversation's id; empty while none is resolved. */
internal fun conversation.ConversationViewModel.getConversationId(): String = conversationId.orEmpty()

/** Hands [participant] of the app [appId] to the graph's network client (a function of both). */
@Suppress("UNCHECKED_CAST")
internal suspend fun Any?.call(appId: String, participant: Participant): Any? =
    (this as suspend (String, Participant) -> Any?).invoke(appId, participant)
