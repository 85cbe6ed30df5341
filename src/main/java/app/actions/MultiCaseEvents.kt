package app.actions

import app.conversation.state.ChatEvent
import app.conversation.state.ConversationAddedFailure
import app.conversation.state.ConversationAddedSuccess
import app.conversation.state.ConversationRemovedFailure
import app.conversation.state.ConversationRemovedSuccess
import app.conversation.state.ConversationUpdated
import app.conversation.state.ConversationUpdatedFailure
import app.conversation.state.LogoutUserCompleted
import app.conversation.state.MessageReceived
import app.conversation.state.OperationResult
import app.conversation.state.PostbackFailure
import app.conversation.state.PostbackSuccess
import app.conversation.state.UserServedByAgent
import app.model.Conversation

/** [conversation]'s title changed. */
data class TitleEvent(val conversation: Conversation?) : ConversationEvent()

private val OperationResult.conversation get() = (this as OperationResult.Success).value as Conversation

// The listener events MultiCaseLambda's effect bodies emit: the effect or result they stem from and their kind.

/** A refreshed conversation: 0 the agent that now serves it (with their first message), 1 the conversation updated. */
data class ToggleEvent(val event: RefreshConversationResult, val kind: Int) : () -> ChatEvent {
    override fun invoke(): ChatEvent = if (kind == 0) UserServedByAgent(event.agentFirstMessage!!, event.result.conversation.id)
        else ConversationUpdated(event.result.conversation)
}

/** An incoming message: 1 the message received; 0 (a default one) has no event known here. */
data class FlagEvent(val event: SelectionEvent, val kind: Int) : () -> ChatEvent? {
    override fun invoke(): ChatEvent? = if (kind == 1) MessageReceived(event.message, event.conversationId) else null
}

/** A conversation added: 0 the conversation, 1 the cause it failed. */
data class ActionListEvent(val event: ConversationAddedResult, val kind: Int) : () -> ChatEvent {
    override fun invoke(): ChatEvent = if (kind == 0) ConversationAddedSuccess(event.result.conversation)
        else ConversationAddedFailure((event.result as OperationResult.Failure).error)
}

/** A conversation removed: 0 its id, 1 the cause it failed. */
data class ConfigEvent(val event: ConversationRemovedResult, val kind: Int) : () -> ChatEvent {
    override fun invoke(): ChatEvent = if (kind == 0) ConversationRemovedSuccess((event.result as OperationResult.Success).value as String)
        else ConversationRemovedFailure((event.result as OperationResult.Failure).error)
}

/** A result's status: 0 the logout completed, 1/2 the postback's action id or cause, 3/4 the updated conversation or cause. */
data class StatusEvent(val result: OperationResult, val kind: Int) : () -> ChatEvent {
    override fun invoke(): ChatEvent = when (kind) {
        0 -> LogoutUserCompleted(result)
        1 -> PostbackSuccess((result as OperationResult.Success).value as String)
        3 -> ConversationUpdated(result.conversation)
        else -> (result as OperationResult.Failure).error.let { if (kind == 2) PostbackFailure(it) else ConversationUpdatedFailure(it) }
    }
}
