package app.processing

import app.actions.Action
import app.actions.ActionProcessor
import app.actions.ConnectRealtime
import app.actions.ConnectionChanged
import app.actions.CreateConversation
import app.actions.CreateConversationResult
import app.actions.Effect
import app.actions.GetConversation
import app.actions.GetConversationResult
import app.actions.IncomingMessage
import app.actions.LogoutUserResult
import app.actions.MessagePrepared
import app.actions.NetworkStatusChanged
import app.actions.RefreshConversation
import app.actions.RefreshUser
import app.actions.RefreshUserResult
import app.actions.ResetSession
import app.actions.SendMessage
import app.actions.SendMessageResult
import app.actions.SetMessageReaction
import app.actions.UpdateConversationMetadata
import app.actions.UpdateConversationResult
import app.actions.UserAccessChanged
import app.actions.ConnectivityObserver
import app.actions.ConversationKitStorage
import app.actions.Disconnect
import app.conversation.state.OperationResult
import app.conversation2.AppStorage
import app.conversations2.ConversationRepository
import app.conversations2.ConversationStore
import app.faye.FayeConversationSubscriber
import app.faye.MessageReceivedEvent
import app.metadata.MetadataManager
import app.model.Conversation
import app.model.ConversationType
import app.model.FailedContent
import app.model.FailureType
import app.model.Message
import app.model.PendingStatus
import messaging.ui.MessagingHelpers
import retrofit2.HttpException
import transport.bayeux.ConnectMessage
import transport.bayeux.DisconnectMessage
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

/**
 * The user-level processor: runs a signed-in user's actions against the REST [repository], keeps
 * their user and conversations in the cache [store] and their realtime connection in [subscriber].
 * A 401 or 403 answer changes the user's access (it is revoked).
 */
internal class MessageLogEntryMapper(
    private val appId: String,
    val store: ConversationStore,
    private val repository: ConversationRepository,
    val subscriber: FayeConversationSubscriber,
    val holder: ConnectivityObserver,
    private val kitStorage: ConversationKitStorage,
    private val appStorage: AppStorage,
    private val metadataManager: MetadataManager,
) : ActionProcessor {
    /** The processor whose cache the kit reads the current user from. */
    val processor get() = this

    override suspend fun process(action: Action): Effect = try {
        run(action)
    } catch (e: HttpException) {
        if (e.code() == 401 || e.code() == 403) UserAccessChanged(OperationResult.Failure(e)) else throw e
    }

    private suspend fun run(action: Action): Effect {
        val user = store.getUser()
        val clientId = kitStorage.getClientId()
        val pushToken = kitStorage.getPushToken().orEmpty()
        return when (action) {
            is GetConversation -> GetConversationResult(fetchConversation(action.conversationId))
            is RefreshConversation -> GetConversationResult(fetchConversation(action.conversationId))
            is RefreshUser -> {
                val result = result { repository.getConversations(appId, user.id, PAGE_SIZE) }
                (result as? OperationResult.Success)?.let { store.putConversations((it.value as app.model.ConversationPage).conversations) }
                RefreshUserResult(result.map { store.getUser() }, user.conversations.firstOrNull { it.isDefault })
            }
            is CreateConversation -> {
                val metadata = metadataManager.getMetadata().orEmpty()
                val result = result { repository.startConversation(appId, ConversationType.PERSONAL, null, metadata, clientId, pushToken, user.id) }.flatten()
                (result as? OperationResult.Success)?.let { store.putConversations(listOf(it.value as Conversation)) }
                CreateConversationResult(result, store.getUser())
            }
            is SetMessageReaction -> {
                val pending = action.message.copy(status = PendingStatus())
                store.addMessage(action.conversationId, pending)
                val metadata = metadataManager.getMetadata()
                MessagePrepared(action.conversationId, pending, metadata != null, metadata.orEmpty())
            }
            is SendMessage -> sendMessage(action.conversationId, action.message, user.id, clientId, pushToken)
            is UpdateConversationMetadata -> {
                val conversation = store.getConversation(action.conversationId)
                val result = result { repository.updateConversation(clientId, pushToken, appId, action.conversationId, action.metadata.orEmpty(), user.id) }.flatten()
                if (conversation != null && result is OperationResult.Success) store.updateMetadata(conversation, action.metadata.orEmpty())
                UpdateConversationResult(result)
            }
            is MessageReceivedEvent -> {
                val message = MessagingHelpers.toReceivedMessage(action.message)
                store.addMessage(action.conversationId, message)
                IncomingMessage(action.conversationId, message)
            }
            is NetworkStatusChanged -> ConnectionChanged(action.connectionStatus)
            ConnectRealtime -> {
                subscriber.fayeClient.send(ConnectMessage())
                ActionCompletedEffect
            }
            Disconnect -> {
                subscriber.disconnect()
                ActionCompletedEffect
            }
            ResetSession -> {
                subscriber.fayeClient.send(DisconnectMessage())
                appStorage.clear()
                LogoutUserResult(OperationResult.Success(Unit))
            }
            else -> app.actions.AccessDenied
        }
    }

    /** The conversation with [conversationId]: the user's default one fetched anew, else the cached copy. */
    private suspend fun fetchConversation(conversationId: String): OperationResult {
        val user = store.getUser()
        val fetched = repository.getConversation(appId, user.id)
        if (fetched is OperationResult.Success && (fetched.value as Conversation).id == conversationId) {
            return OperationResult.Success(store.refreshConversation(fetched.value as Conversation))
        }
        return store.getConversation(conversationId)?.let { OperationResult.Success(it) }
            ?: (fetched as? OperationResult.Failure ?: OperationResult.Failure(NoSuchElementException("No conversation $conversationId")))
    }

    /** Sends [message]: the sent copy replaces the pending one; a failure leaves it failed, to be sent again. */
    private suspend fun sendMessage(conversationId: String, message: Message, userId: String, clientId: String, pushToken: String): Effect {
        return try {
            val sent = repository.sendMessage(appId, conversationId, Date(), message.localId, message, userId, clientId, pushToken)
            store.removeMessage(conversationId, message, message.localId)
            val conversation = store.addMessage(conversationId, sent)
            SendMessageResult(OperationResult.Success(sent), conversationId, sent, conversation)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is HttpException && (e.code() == 401 || e.code() == 403)) throw e
            val failed = message.copy(status = FailedContent(FailureType.UNKNOWN))
            val conversation = store.addMessage(conversationId, failed)
            SendMessageResult(OperationResult.Failure(e), conversationId, failed, conversation)
        }
    }

    private inline fun result(block: () -> Any?): OperationResult = try {
        OperationResult.Success(block())
    } catch (e: HttpException) {
        throw e
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        OperationResult.Failure(e)
    }

    private fun OperationResult.flatten(): OperationResult = if (this is OperationResult.Success && value is OperationResult) value as OperationResult else this

    private inline fun OperationResult.map(block: (Any?) -> Any?): OperationResult =
        if (this is OperationResult.Success) OperationResult.Success(block(value)) else this

    private companion object {
        const val PAGE_SIZE = 10
    }
}

/** An action that gives no result of its own. */
internal val ActionCompletedEffect = app.actions.ActionCompleted
