package app.faye

import app.actions.Action
import app.actions.UserMergeReceived
import app.conversation.dto.MessageDto

/** A message arrived over the realtime channel for a conversation. */
internal data class MessageReceivedEvent(val conversationId: String, val message: MessageDto) : Action()

/** A participant's activity (typing, reading, routing) arrived for a conversation. */
internal data class ActivityEvent(
    val activity: WsActivityEvent,
    val conversationId: String,
    val conversation: WsConversationDto,
) : Action()

/** The user was added to a conversation. */
internal data class ConversationAddedEvent(val conversationId: String) : Action()

/** The user was removed from a conversation. */
internal data class ConversationRemovedEvent(val conversationId: String) : Action()

/** A conversation's participant data or metadata changed. */
internal data class ConversationUpdatedEvent(
    val conversation: String,
    val participant: WsParticipantDto,
    val metadata: Map<String, Any?>?,
) : Action()

/** The user was merged into another one; the store's action for it. */
typealias UserMergeEvent = UserMergeReceived
