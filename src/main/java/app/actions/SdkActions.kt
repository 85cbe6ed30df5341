package app.actions

import app.conversation.state.ConnectionStatus
import app.conversation.state.OperationResult

/** What an access level runs actions with: each action gives the effect the store applies. */
interface ActionProcessor {
    suspend fun process(action: Action): Effect
}

/**
 * The SDK-level processor: [handle] gives an action's effect, or [ActionIgnored] when it does not
 * handle the action, which [process] turns into a denial. A created or logged-in user, and a
 * refused login, change the user's access.
 */
interface ActionHandler : ActionProcessor {
    suspend fun handle(action: Action): Any?

    override suspend fun process(action: Action): Effect =
        when (val effect = handle(action)) {
            ActionIgnored -> AccessDenied
            is CreateUserResult -> if (effect.result is OperationResult.Success) UserAccessChanged(effect.result) else effect
            is LoginUserResult -> if (effect.result is OperationResult.Success) UserAccessChanged(effect.result) else effect
            is UserAccessRevoked -> UserAccessChanged(effect.result)
            is CheckForPersistedUserResult -> PersistedUserRetrieved(effect.user)
            else -> effect as Effect
        }
}

/** The SDK-level processor builds the client part of its requests through the request factory. */
internal typealias ClientDtoProvider = RequestFactory


/** Creates a user on the server; [proactiveMessageId] names the proactive message that started it, if any. */
data class CreateUser(val proactiveMessageId: Int? = null) : Action()

/** Reads the user kept from an earlier session. */
object CheckForPersistedUser : Action()

/** Keeps a push token until a user can register it (the action prints itself under this name). */
typealias PreparePushToken = MarkAsRead

/** Forgets the values kept for a conversation. */
data class DeleteConversation(val conversationId: String) : Action()

object FetchVisitType : Action()

object ClearProactiveMessages : Action()

/** Reads the stored proactive message with [id]. */
data class FetchProactiveMessage(val id: Int) : Action()

data class RemoveProactiveMessage(val id: Int) : Action()

/** Adds conversation fields to the metadata sent with the next message. */
typealias SendMetadata = AddConversationFields

/** Adds conversation tags to the metadata sent with the next message. */
typealias SendMetadataList = AddConversationTags

/** Clears the stored conversation fields. */
object RefreshConversations : Action()

typealias RefreshMetadata = RefreshConversations

/** Clears the stored conversation tags. */
object ClearConversations : Action()

typealias SyncMetadata = ClearConversations

/** Fetches a page of the user's conversations, the first when [cursor] is null. */
data class GetConversations(val cursor: String? = null) : Action()

/** Sends the user's activity (typing, read) to a conversation. */
data class SendActivity(val conversationId: String, val activityData: app.model.ActivityDataType) : Action()

/** Loads the messages of the current conversation for [clientCallback]. */
data class LoadMessages(val clientCallback: app.model.ClientCallback?) : Action()

/** Adds [participant] to a conversation. */
data class AddParticipant(val participant: app.model.Participant, val conversationId: String) : Action()

data class NetworkConnectionStatusUpdate(val connectionStatus: ConnectionStatus) : Action()

/** The action was run and has no result of its own. */
object ActionCompleted : ConversationEvent()

/** The processor does not handle the action. */
object ActionIgnored : ConversationEvent()

data class ConversationDeleted(val conversationId: String) : ConversationEvent()

/** A stored proactive message; a success carries it. */
data class ProactiveMessageResult(val result: OperationResult) : ConversationEvent()
