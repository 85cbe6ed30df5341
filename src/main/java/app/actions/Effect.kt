package app.actions

import app.conversation.state.ConnectionStatus
import app.conversation.state.OperationResult
import app.model.ActivityDataType
import app.model.Conversation
import app.model.Message

/**
 * What an action processor returns for an action: the store's internal events. The store turns
 * each into events for its listeners ([buildEvents]) and into follow-up work ([EffectResult]).
 */
typealias Effect = ConversationEvent

/** The current access level may not run the action; it fails without events. */
object AccessDenied : ConversationEvent()

/** The kit has been set up; [result] goes to the caller. */
data class ConversationKitSetup(val result: OperationResult) : ConversationEvent()

/** The client's setup on the server finished. */
data class ClientSetupResult(val result: OperationResult) : ConversationEvent()

/** The user the storage kept from an earlier session, or null when there is none. */
data class PersistedUserRetrieved(val user: app.model.User?) : ConversationEvent()

/** Conversations written to the storage; each is sent out as updated. */
data class ConversationsPersisted(val conversations: List<Conversation>) : ConversationEvent()

/** A login with a JWT; a success carries the [app.model.User]. */
data class LoginUserResult(val result: OperationResult) : ConversationEvent()

/** A logout; after a success the store drops back to app-level access. */
data class LogoutUserResult(val result: OperationResult) : ConversationEvent()

/** The user's access changed (for example their JWT was refused). */
data class UserAccessChanged(val result: OperationResult) : ConversationEvent()

/** The host app gave a new user token (a JWT to re-authenticate with); the store applies it next. */
typealias UserTokenProvided = ReAuthenticateUser

val ReAuthenticateUser.token: String get() = jwt

/** The device's network came or went. */
data class NetworkConnectionChanged(override val connectionStatus: ConnectionStatus) : ConversationEvent(), AdapterBinder

/** The connection to the backend changed; on CONNECTED the user is refreshed. */
data class ConnectionChanged(val connectionStatus: ConnectionStatus) : ConversationEvent()

/** A conversation fetched from the server; a success carries the [Conversation]. */
data class GetConversationResult(val result: OperationResult) : ConversationEvent()

/** The user's conversations fetched from the server; a success carries a list of them or a page. */
data class GetConversationsResult(val result: OperationResult) : ConversationEvent()

/** A conversation's metadata changed on the server; a success carries the [Conversation]. */
typealias UpdateConversationResult = ConversationUpdatedResult

/** A conversation was closed on the server. */
data class ConversationClosedResult(val result: OperationResult) : ConversationEvent()

/** Fields set on a conversation; a success carries the [Conversation]. */
data class ConversationFieldsResult(val result: OperationResult) : ConversationEvent()

/** The visit type was read. */
typealias VisitTypeResult = GetVisitType

/** A success carrying the visit type. */
val GetVisitType.result: OperationResult get() = OperationResult.Success(visitType)

/**
 * A message is ready to send and shows as pending in [conversationId]; with [hasMetadata] the
 * conversation's [metadata] is updated alongside.
 */
data class MessagePrepared(
    val conversationId: String,
    val message: Message,
    val hasMetadata: Boolean = false,
    val metadata: Map<String, Any> = emptyMap(),
) : ConversationEvent()

/** An uploaded file's message; a success carries the sent [Message], a failure the upload's cause. */
data class UploadFileResult(val result: OperationResult, val conversationId: String, val message: Message?) : ConversationEvent()

/** A message arrived in [conversationId]; the conversation is refreshed after it. */
data class IncomingMessage(
    val conversationId: String,
    val message: Message,
    val conversation: Conversation? = null,
    val isDefault: Boolean = false,
) : ConversationEvent()

/** Older messages of [conversationId]; a success carries their list, [conversation] the cached conversation they joined. */
data class LoadMoreMessagesResult(val result: OperationResult, val conversationId: String, val conversation: Conversation? = null) : ConversationEvent()

/** The user's activity (typing, read) was sent to [conversationId]. */
data class SendActivityResult(val conversationId: String, val activityData: ActivityDataType) : ConversationEvent()

/** A proactive message was shown; [payload] goes to the caller. */
data class ProactiveMessageReceived(val payload: Any) : ConversationEvent()

/** A stored proactive message was read. */
data class GetProactiveMessageResult(val result: OperationResult) : ConversationEvent()

/** A proactive message was added to a conversation; a success carries the [Conversation]. */
data class AddProactiveMessageResult(val result: OperationResult) : ConversationEvent()
