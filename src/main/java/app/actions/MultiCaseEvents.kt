package app.actions

import app.conversation.state.OperationResult
import app.model.Conversation

/** The user's typing reached [conversation]; a success carries the items typed. */
data class TypingEvent(val result: OperationResult, val conversation: Conversation?) : ConversationEvent()

/** [conversation]'s title changed. */
data class TitleEvent(val conversation: Conversation?) : ConversationEvent()

/** A retried send; its status follows [result]. */
data class RetryEvent(val result: OperationResult) : ConversationEvent()

// The events the store's effects are turned into: the effect or result they stem from and their kind.
data class ToggleEvent(val event: RefreshConversationResult, val kind: Int)
data class FlagEvent(val event: SelectionEvent, val kind: Int)
data class ActionListEvent(val event: ConversationAddedResult, val kind: Int)
data class ConfigEvent(val event: ConversationRemovedResult, val kind: Int)
data class StatusEvent(val result: OperationResult, val kind: Int)
