package app.actions

import app.conversation.state.ChatEvent
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ConversationActivityReceived
import app.conversation.state.ConversationAddedFailure
import app.conversation.state.ConversationAddedSuccess
import app.conversation.state.ConversationUpdated
import app.conversation.state.ConversationUpdatedFailure
import app.conversation.state.LoadMoreMessages
import app.conversation.state.LogoutUserCompleted
import app.conversation.state.MessageReceived
import app.conversation.state.MessageUpdated
import app.conversation.state.OperationResult
import app.conversation.state.PostbackFailure
import app.conversation.state.PostbackSuccess
import app.conversation.state.SendMessageFailed
import app.conversation.state.UserUpdated
import app.model.ActivityData
import app.model.ActivityDataType
import app.model.Conversation
import app.model.ConversationPage
import app.model.Message
import app.model.ParticipantRole
import app.model.User
import app.conversation.state.PushTokenUpdateResult as PushTokenUpdated

/** The events the store sends its listeners for the effects given in [block], in order. */
internal fun buildEvents(block: EffectEvents.() -> Unit): List<ChatEvent> = EffectEvents().apply(block).events

/**
 * The effect-to-event mapping: each `from` adds the listener events one effect stands for. A
 * success that changes the user or a conversation sends them as updated; a failed send or add
 * sends its cause; effects that change nothing a listener sees add nothing.
 */
internal class EffectEvents {
    val events = ArrayList<ChatEvent>()

    private fun OperationResult.value(): Any? = (this as? OperationResult.Success)?.value

    private fun userUpdated(result: OperationResult) {
        (result.value() as? User)?.let { events.add(UserUpdated(it)) }
    }

    private fun conversationUpdated(result: OperationResult) {
        (result.value() as? Conversation)?.let { events.add(ConversationUpdated(it)) }
    }

    fun from(effect: CheckForPersistedUserResult) {
        effect.user?.let { events.add(UserUpdated(it)) }
    }

    fun from(effect: RefreshUserResult) = userUpdated(effect.result)

    fun from(effect: CreateUserResult) = userUpdated(effect.result)

    fun from(effect: LoginUserResult) = userUpdated(effect.result)

    /** The new conversation is added; the user it came with is updated. */
    fun from(effect: CreateConversationResult) {
        when (val result = effect.result) {
            is OperationResult.Success -> (result.value as? Conversation)?.let { events.add(ConversationAddedSuccess(it)) }
            is OperationResult.Failure -> events.add(ConversationAddedFailure(result.error))
        }
        events.add(UserUpdated(effect.user))
    }

    fun from(effect: ConversationAddedResult) {
        when (val result = effect.result) {
            is OperationResult.Success -> (result.value as? Conversation)?.let { events.add(ConversationAddedSuccess(it)) }
            is OperationResult.Failure -> events.add(ConversationAddedFailure(result.error))
        }
    }

    fun from(effect: GetConversationResult) = conversationUpdated(effect.result)

    /** Each conversation of the fetched list or page is updated. */
    fun from(effect: GetConversationsResult) {
        val conversations = when (val value = effect.result.value()) {
            is ConversationPage -> value.conversations
            is List<*> -> value.filterIsInstance<Conversation>()
            else -> emptyList()
        }
        // A page's entry carries only its last message, which is not the conversation's log: it is told without it.
        conversations.forEach { events.add(ConversationUpdated(it.copy(messages = emptyList()))) }
    }

    fun from(effect: ConversationsPersisted) {
        effect.conversations.forEach { events.add(ConversationUpdated(it)) }
    }

    fun from(effect: UpdateConversationResult) {
        when (val result = effect.result) {
            is OperationResult.Success -> conversationUpdated(result)
            is OperationResult.Failure -> events.add(ConversationUpdatedFailure(result.error))
        }
    }

    fun from(effect: AddProactiveMessageResult) = conversationUpdated(effect.result)

    fun from(effect: ConversationFieldsResult) = conversationUpdated(effect.result)

    fun from(effect: VisitTypeResult) = conversationUpdated(effect.result)

    fun from(effect: NetworkConnectionChanged) {
        events.add(ConnectionStatusChanged(effect.connectionStatus))
    }

    /** The message shows as pending until its send result comes. */
    fun from(effect: MessagePrepared) {
        events.add(MessageUpdated(effect.message, effect.conversationId))
    }

    /**
     * A sent message replaces its pending copy; a failed one is shown failed and its cause sent
     * out. A conversation that came with the result is updated.
     */
    fun from(effect: SendMessageResult) {
        val result = effect.result
        if (result is OperationResult.Failure) events.add(SendMessageFailed(result.error))
        val message = result.value() as? Message ?: effect.message
        message?.let { events.add(MessageUpdated(it, effect.conversationId)) }
        effect.conversation?.let { events.add(ConversationUpdated(it)) }
    }

    fun from(effect: UploadFileResult) {
        val result = effect.result
        if (result is OperationResult.Failure) events.add(SendMessageFailed(result.error))
        val message = result.value() as? Message ?: effect.message
        message?.let { events.add(MessageUpdated(it, effect.conversationId)) }
    }

    fun from(effect: IncomingMessage) {
        events.add(MessageReceived(effect.message, effect.conversationId))
    }

    /** The conversation a participant's activity changed is updated, then typing and reading reach the screens. */
    fun from(effect: ActivityEventReceived) {
        effect.conversation?.let { events.add(ConversationUpdated(it)) }
        val event = effect.activityEvent
        val type = ActivityDataType.entries.firstOrNull { it.name == event.type.name } ?: return
        val role = if (event.role == "business") ParticipantRole.BUSINESS else ParticipantRole.USER
        events.add(ConversationActivityReceived(ActivityData(event.conversationId, type, role, event.userName)))
    }

    /** A token is only prepared here; its update result is what listeners hear of. */
    @Suppress("UNUSED_PARAMETER")
    fun from(effect: PushTokenPrepared) {}

    fun from(effect: PushTokenUpdateResult) {
        events.add(PushTokenUpdated(effect.result, effect.pushToken))
    }

    /** The user's own read reaches listeners as their activity (the list drops the conversation's unread count); typing adds nothing. */
    fun from(effect: SendActivityResult) {
        if (effect.activityData == ActivityDataType.CONVERSATION_READ)
            events.add(ConversationActivityReceived(ActivityData(effect.conversationId, effect.activityData, ParticipantRole.USER)))
    }

    /** A postback's success carries its action id. */
    fun from(effect: SendPostbackResult) {
        when (val result = effect.result) {
            is OperationResult.Success -> events.add(PostbackSuccess(result.value as String))
            is OperationResult.Failure -> events.add(PostbackFailure(result.error))
        }
    }

    /** A downloaded attachment is to be opened. */
    fun from(effect: OpenAttachmentFromFile) {
        events.add(app.conversation.state.ArticleMapper(effect.file, effect.conversationId))
    }

    /** A failed download shows in the conversation it came back with. */
    fun from(effect: RefreshConversationResult) = conversationUpdated(effect.result)

    fun from(effect: LoadMoreMessagesResult) {
        @Suppress("UNCHECKED_CAST")
        (effect.result.value() as? List<*>)?.filterIsInstance<Message>()?.let {
            events.add(LoadMoreMessages(it, effect.conversationId))
        }
        effect.conversation?.let { events.add(ConversationUpdated(it)) }
    }

    fun from(effect: LogoutUserResult) {
        events.add(LogoutUserCompleted(effect.result))
    }
}
