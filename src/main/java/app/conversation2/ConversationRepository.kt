package app.conversation2

import app.actions.Action
import app.actions.ActionCompleted
import app.actions.ActionHandler
import app.actions.ActionIgnored
import app.actions.CheckForPersistedUser
import app.actions.CheckForPersistedUserResult
import app.actions.ClearProactiveMessages
import app.actions.ClientDtoProvider
import app.actions.ConversationDeleted
import app.actions.ConversationKitStorage
import app.actions.CreateUser
import app.actions.CreateUserResult
import app.actions.DeleteConversation
import app.actions.FetchVisitType
import app.actions.FetchProactiveMessage as GetProactiveMessage
import app.actions.LoginUser
import app.actions.LoginUserResult
import app.actions.NetworkConnectionChanged
import app.actions.NetworkConnectionStatusUpdate
import app.actions.PreparePushToken
import app.actions.ProactiveMessageResult
import app.actions.PushTokenPrepared
import app.actions.RefreshMetadata
import app.actions.RemoveProactiveMessage
import app.actions.SendMetadata
import app.actions.SendMetadataList
import app.actions.SetVisitType
import app.actions.SyncMetadata
import app.actions.UserAccessRevoked
import app.actions.VisitTypeResult
import app.client.AppRestClient
import app.conversation.dto.AppUserRequestDto
import app.conversation.dto.ClientDto
import app.conversation.dto.Intent
import app.conversation.dto.StartConversationRequest as Pending
import app.conversation.state.ConversationKitSettings
import app.conversation.state.OperationResult
import app.errors.InvalidJwtException
import app.jwt.JwtClaims
import app.jwt.JwtDecoder
import app.login.LoginRequestDto
import app.metadata.MetadataManager
import app.metadata.MetadataStorage
import app.model.Config
import app.model.ConversationType
import app.model.Jwt
import app.model.ProactiveMessage
import app.model.User
import app.model.VisitType
import app.network.HttpStatusException
import app.network.code
import app.parsing.MalformedResponseException
import app.proactive.ProactiveMessagingStorage
import app.results.ResultUtils
import app.support.UserMapper
import app.validation.JwtChecks
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Handles conversation actions. The same untyped fields also back the event uploader,
 * the reCAPTCHA collector factories and the event record builder, so each role casts
 * them to the type it needs. Those bodies wait in pending/ under this name.
 */
internal class ConversationRepository : ActionHandler {
    @JvmField
    var conversationKitSettings: Any? = null
    @JvmField
    var config: Any? = null
    @JvmField
    var proactiveMessagingStorage: Any? = null
    @JvmField
    var appRestClient: Any? = null
    @JvmField
    var metadataManager: Any? = null
    @JvmField
    var clientDtoProvider: Any? = null
    @JvmField
    var appStorage: Any? = null
    @JvmField
    var conversationKitStorage: Any? = null
    @JvmField
    var jwtDecoder: Any? = null


    constructor(
        conversationKitSettings: ConversationKitSettings,
        config: Config,
        appRestClient: AppRestClient,
        clientDtoProvider: ClientDtoProvider,
        appStorage: AppStorage,
        conversationKitStorage: ConversationKitStorage,
        proactiveMessagingStorage: ProactiveMessagingStorage,
        metadataManager: MetadataManager
    ) {
        val jwtDecoder = JwtDecoder()
        this.conversationKitSettings = conversationKitSettings
        this.config = config
        this.appRestClient = appRestClient
        this.clientDtoProvider = clientDtoProvider
        this.appStorage = appStorage
        this.conversationKitStorage = conversationKitStorage
        this.proactiveMessagingStorage = proactiveMessagingStorage
        this.metadataManager = metadataManager
        this.jwtDecoder = jwtDecoder
    }

    /**
     * Leaves every field null. uploadEvents uses such instances as field holders for single event
     * records.
     */
    constructor()

    /**
     * Actions with no branch here return ActionIgnored.
     */
    override suspend fun handle(action: Action): Any? = when (action) {
        is NetworkConnectionStatusUpdate -> NetworkConnectionChanged(action.connectionStatus)
        is CreateUser -> createUser(action)
        is LoginUser -> loginUser(action)
        is CheckForPersistedUser -> fetchClientInfo()
        is PreparePushToken -> preparePushToken(action)
        is DeleteConversation -> deleteConversation(action)
        is FetchVisitType -> fetchVisitType()
        is SetVisitType -> updateAppConfig(action)
        is ClearProactiveMessages -> clearProactiveMessages(action)
        is GetProactiveMessage -> getProactiveMessage(action)
        is RemoveProactiveMessage -> removeProactiveMessage(action)
        is SendMetadata -> sendMetadata(action)
        is SendMetadataList -> sendMetadataList(action)
        is RefreshMetadata -> refreshMetadata()
        is SyncMetadata -> syncMetadata()
        else -> {
            action.toString()
            ActionIgnored
        }
    }

    suspend fun buildConversationStart(user: ClientDto, intent: Intent): Pending? {
        val metadata = (metadataManager as MetadataManager).getMetadata()
        // A conversation start is built only for CONVERSATION_START with metadata present and not
        // empty. Otherwise the result is null and the request carries no start.
        if (metadata != null && !metadata.isEmpty() && intent == Intent.CONVERSATION_START) {
            val channelType = ConversationType.PERSONAL
            return Pending(channelType, intent, user, null, metadata)
        }
        return null
    }

    suspend fun deleteConversation(action: DeleteConversation): ConversationDeleted {
        val storage = conversationKitStorage as ConversationKitStorage
        val conversationId = action.conversationId
        // The removal runs on the storage's own dispatcher. ConversationDeleted is returned only
        // after it completes.
        withContext(storage.dispatcher) { storage.removeConversation(conversationId) }
        return ConversationDeleted(action.conversationId)
    }

    suspend fun fetchClientInfo(): CheckForPersistedUserResult {
        val storage = appStorage as AppStorage
        val alreadyAuthenticated = withContext(storage.dispatcher) { storage.loadUser() } as User?
        val clientId = (conversationKitStorage as ConversationKitStorage).getClientId()
        // The result is always Success. A missing stored user comes back as a null user.
        return CheckForPersistedUserResult(alreadyAuthenticated, OperationResult.Success(Unit), clientId)
    }

    suspend fun createUser(action: CreateUser): Any {
        val storage = conversationKitStorage as ConversationKitStorage
        val provider = clientDtoProvider as ClientDtoProvider
        val appId = (conversationKitSettings as ConversationKitSettings).appId
        val clientId = storage.getClientId()
        val pushToken = storage.getPushToken()
        val user = provider.create(appId, clientId, pushToken)
        val proactiveText = findMessageById(action.proactiveMessageId)
        // A non-empty proactive message text marks this as a proactive start. Null or empty text
        // falls back to CONVERSATION_START.
        val intent = if (proactiveText != null && proactiveText.length != 0) Intent.PROACTIVE else Intent.CONVERSATION_START
        val conversationStart = buildConversationStart(user, intent)
        val request = AppUserRequestDto(user, intent, proactiveText, conversationStart)
        val result: OperationResult = try {
            val restClient = appRestClient as AppRestClient
            val userClientId = user.id
            val response = restClient.service.createAppUser(restClient.appId, userClientId, request)
            val createdUser = UserMapper.toUser(response, (config as Config).app.id)
            (appStorage as AppStorage).saveUser(createdUser)
            OperationResult.Success(createdUser)
        } catch (e: MalformedResponseException) {
            OperationResult.Failure(e)
        } catch (e: HttpStatusException) {
            // 401 and 403 are reported as revoked access rather than as a failed create. Every
            // other HTTP status gives CreateUserResult with the failure.
            val code = e.code
            if (code == 401 || code == 403) {
                return UserAccessRevoked(OperationResult.Failure(e))
            }
            val failure = OperationResult.Failure(e)
            return CreateUserResult(failure, storage.getPushToken())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            OperationResult.Failure(e)
        }
        // The push token is read again after the request rather than reused from before it.
        return CreateUserResult(result, storage.getPushToken())
    }

    /**
     * A null id skips the storage lookup. An id with no stored message also gives null.
     */
    suspend fun findMessageById(messageId: Int?): String? {
        if (messageId == null) return null
        val message = (proactiveMessagingStorage as ProactiveMessagingStorage).get(messageId)
        return message?.value
    }


    suspend fun preparePushToken(action: PreparePushToken): PushTokenPrepared {
        val storage = conversationKitStorage as ConversationKitStorage
        val pushToken = action.pushToken
        withContext(storage.dispatcher) { storage.storePushToken(pushToken) }
        return PushTokenPrepared(action.pushToken)
    }

    suspend fun sendMetadata(action: SendMetadata): ActionCompleted {
        // An empty field map returns without touching storage.
        if (!action.fields.isEmpty()) {
            val manager = metadataManager as MetadataManager
            val fields = action.fields
            val metadataStorage = manager.storage as MetadataStorage
            withContext(metadataStorage.dispatcher) { metadataStorage.addFields(fields) }
        }
        return ActionCompleted
    }

    suspend fun sendMetadataList(action: SendMetadataList): ActionCompleted {
        // An empty list returns without touching storage.
        if (!action.entries.isEmpty()) {
            val manager = metadataManager as MetadataManager
            val entries = action.entries
            val metadataStorage = manager.storage as MetadataStorage
            withContext(metadataStorage.dispatcher) { metadataStorage.addEntries(entries) }
        }
        return ActionCompleted
    }

    suspend fun clearProactiveMessages(action: ClearProactiveMessages): ActionCompleted {
        val storage = proactiveMessagingStorage as ProactiveMessagingStorage
        withContext(storage.dispatcher) { storage.clear() }
        return ActionCompleted
    }

    /**
     * Clears only the stored fields. Entries are left alone.
     */
    suspend fun refreshMetadata(): ActionCompleted {
        val manager = metadataManager as MetadataManager
        val metadataStorage = manager.storage as MetadataStorage
        withContext(metadataStorage.dispatcher) { metadataStorage.clearFields() }
        return ActionCompleted
    }

    suspend fun removeProactiveMessage(action: RemoveProactiveMessage): ActionCompleted {
        val storage = proactiveMessagingStorage as ProactiveMessagingStorage
        val id = action.id
        withContext(storage.dispatcher) { storage.remove(id) }
        return ActionCompleted
    }

    /**
     * Clears only the stored entries. Fields are left alone.
     */
    suspend fun syncMetadata(): ActionCompleted {
        val manager = metadataManager as MetadataManager
        val metadataStorage = manager.storage as MetadataStorage
        withContext(metadataStorage.dispatcher) { metadataStorage.clearEntries() }
        return ActionCompleted
    }

    suspend fun getProactiveMessage(action: GetProactiveMessage): ProactiveMessageResult {
        val message = (proactiveMessagingStorage as ProactiveMessagingStorage).get(action.id)
        // A missing id is reported as a Failure holding an IllegalArgumentException, not as an
        // exception.
        val result: OperationResult = if (message == null) {
            OperationResult.Failure(IllegalArgumentException("Couldn't find proactive message for id " + action.id))
        } else {
            OperationResult.Success(message)
        }
        return ProactiveMessageResult(result)
    }

    suspend fun fetchVisitType(): VisitTypeResult {
        // The cast throws if storage holds no VisitType value.
        val visitType = (conversationKitStorage as ConversationKitStorage).getVisitType() as VisitType
        return VisitTypeResult(visitType)
    }

    suspend fun loginUser(action: LoginUser): Any {
        val storage = conversationKitStorage as ConversationKitStorage
        try {
            val provider = clientDtoProvider as ClientDtoProvider
            val appId = (conversationKitSettings as ConversationKitSettings).appId
            val clientId = storage.getClientId()
            val pushToken = storage.getPushToken()
            val user = provider.create(appId, clientId, pushToken)
            val claims = ResultUtils.unwrap((jwtDecoder as JwtDecoder).decode(action.jwt)) as JwtClaims?
            if (JwtChecks.isInvalid(claims)) {
                return UserAccessRevoked(OperationResult.Failure(InvalidJwtException()))
            }
            val restClient = appRestClient as AppRestClient
            val jwt = action.jwt
            val request = LoginRequestDto(claims!!.userId, null, null, user)
            // The JWT is sent as a Bearer token in the authorization value.
            val response = restClient.service.loginAppUser(restClient.appId, "Bearer $jwt", request)
            val loggedInUser = UserMapper.toAuthenticatedUser(response, (config as Config).app.id, Jwt(action.jwt))
            (appStorage as AppStorage).saveUser(loggedInUser)
            return LoginUserResult(OperationResult.Success(loggedInUser))
        } catch (e: HttpStatusException) {
            val code = e.code
            // As in createUser, 401 and 403 mean revoked access and every other HTTP status is an
            // ordinary login failure.
            return if (code != 401 && code != 403) {
                LoginUserResult(OperationResult.Failure(e))
            } else {
                UserAccessRevoked(OperationResult.Failure(e))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown. Any other failure, including one from decoding or mapping,
            // becomes a LoginUserResult failure.
            if (e is CancellationException) throw e
            return LoginUserResult(OperationResult.Failure(e))
        }
    }

    suspend fun updateAppConfig(action: SetVisitType): ActionCompleted {
        val storage = conversationKitStorage as ConversationKitStorage
        val visitType = action.visitType
        withContext(storage.dispatcher) { storage.storeVisitType(visitType) }
        return ActionCompleted
    }
}
