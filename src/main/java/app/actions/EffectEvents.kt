package app.actions

import app.conversation.state.ConversationActivityReceived
import app.conversation.state.ConversationUpdated
import app.conversation.state.MessageUpdated
import app.conversation.state.OperationResult
import app.conversation.state.SendMessageFailed
import app.conversation.state.UserUpdated
import app.dispatch.MultiCaseLambda
import app.dispatch.ThunkDispatcher
import app.model.ActivityData
import app.model.ActivityDataType
import app.model.Conversation
import app.model.ConversationPage
import app.model.Message
import app.model.ParticipantRole
import app.model.User

/*
 * The store's effect-to-event mapping: each `from` adds the listener events one effect stands for.
 * Most effects go through their MultiCaseLambda kind; the others (no kind holds them) are written
 * here: a success that changes the user or a conversation sends them as updated, a failed send its
 * cause (a message's through its ThunkDispatcher kind).
 */

private fun EventSink.kind(effect: Any, kind: Int) {
    MultiCaseLambda(effect, kind).invoke(this)
}

internal fun EventSink.from(effect: LoadMoreMessagesResult) = kind(effect, 4)
internal fun EventSink.from(effect: NetworkConnectionChanged) = kind(effect, 6)
internal fun EventSink.from(effect: RealtimeConnectionChanged) = kind(effect, 6)
internal fun EventSink.from(effect: PushTokenPrepared) = kind(effect, 7)
internal fun EventSink.from(effect: OpenAttachmentFromFile) = kind(effect, 8)
internal fun EventSink.from(effect: RefreshConversationResult) = kind(effect, 10)
internal fun EventSink.from(effect: GetConversationResult) = kind(effect, 11)
internal fun EventSink.from(effect: ConversationAddedResult) = kind(effect, 12)
internal fun EventSink.from(effect: CreateConversationResult) = kind(effect, 13)
internal fun EventSink.from(effect: ActivityEventReceived) = kind(effect, 14)
internal fun EventSink.from(effect: IncomingMessage) = kind(effect, 15)
internal fun EventSink.from(effect: CreateUserResult) = kind(effect, 16)
internal fun EventSink.from(effect: SendPostbackResult) = kind(effect, 17)
internal fun EventSink.from(effect: PushTokenUpdateResult) = kind(effect, 18)
internal fun EventSink.from(effect: AttachmentDownloadStarted) = kind(effect, 19)
internal fun EventSink.from(effect: LogoutUserResult) = kind(effect, 20)
internal fun EventSink.from(effect: RefreshUserResult) = kind(effect, 23)
internal fun EventSink.from(effect: UpdateConversationResult) = kind(effect, 25)

private fun EventSink.conversationUpdated(result: OperationResult) {
    ((result as? OperationResult.Success)?.value as? Conversation)?.let { events.add(ConversationUpdated(it)) }
}

internal fun EventSink.from(effect: CheckForPersistedUserResult) {
    effect.user?.let { events.add(UserUpdated(it)) }
}

internal fun EventSink.from(effect: LoginUserResult) {
    ((effect.result as? OperationResult.Success)?.value as? User)?.let { events.add(UserUpdated(it)) }
}

/** Each conversation of the fetched list or page is updated. */
internal fun EventSink.from(effect: GetConversationsResult) {
    val conversations = when (val value = (effect.result as? OperationResult.Success)?.value) {
        is ConversationPage -> value.conversations
        is List<*> -> value.filterIsInstance<Conversation>()
        else -> emptyList()
    }
    // A page's entry carries only its last message, which is not the conversation's log: it is told without it.
    conversations.forEach { events.add(ConversationUpdated(it.copy(messages = emptyList()))) }
}

internal fun EventSink.from(effect: ConversationsPersisted) {
    effect.conversations.forEach { events.add(ConversationUpdated(it)) }
}

internal fun EventSink.from(effect: AddProactiveMessageResult) = conversationUpdated(effect.result)

internal fun EventSink.from(effect: ConversationFieldsResult) = conversationUpdated(effect.result)

internal fun EventSink.from(effect: VisitTypeResult) = conversationUpdated(effect.result)

/** The message shows as pending until its send result comes. */
internal fun EventSink.from(effect: MessagePrepared) {
    events.add(MessageUpdated(effect.message, effect.conversationId))
}

/**
 * A sent message replaces its pending copy; a failed one is shown failed and its cause sent out.
 * A conversation that came with the result is updated.
 */
internal fun EventSink.from(effect: SendMessageResult) {
    if (effect.result is OperationResult.Failure) emit(ThunkDispatcher(effect, 9))
    sent(effect.result, effect.message, effect.conversationId)
    effect.conversation?.let { events.add(ConversationUpdated(it)) }
}

internal fun EventSink.from(effect: UploadFileResult) {
    (effect.result as? OperationResult.Failure)?.let { events.add(SendMessageFailed(it.error)) }
    sent(effect.result, effect.message, effect.conversationId)
}

private fun EventSink.sent(result: OperationResult, message: Message?, conversationId: String) {
    ((result as? OperationResult.Success)?.value as? Message ?: message)?.let { events.add(MessageUpdated(it, conversationId)) }
}

/** The user's own read reaches listeners as their activity (the list drops the conversation's unread count); typing adds nothing. */
internal fun EventSink.from(effect: SendActivityResult) {
    if (effect.activityData == ActivityDataType.CONVERSATION_READ)
        events.add(ConversationActivityReceived(ActivityData(effect.conversationId, effect.activityData, ParticipantRole.USER)))
}
