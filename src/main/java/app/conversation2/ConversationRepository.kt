/*
 * Routes conversation actions to handlers that read and write local storage, call the app user
 * REST service and turn failures into result actions. The same class also uploads stored transport
 * events to a backend and builds reCAPTCHA collector and scorer objects. All state lives in nine
 * untyped fields, and each method casts them to the types its role needs, so an instance works
 * only for the methods whose casts match how it was constructed. Conversation handlers switch to
 * each storage's own dispatcher for writes. uploadEvents loops over locked event-store queries,
 * groups events by transport name into batches, posts them with redirect handling, and records
 * each outcome before scheduling a retry or finishing.
 */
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
import android.app.Application
import android.util.Log
import app.backend.BackendDirectory
import app.backend.BackendResponse
import app.callbacks.ScreenCallbacks
import app.cct.BackendCall
import app.cct.CctExtras
import app.cct.CctUploadBackend
import app.clock.TimeSource
import app.collectors.CollectorBundle
import app.commands.ScreenCommands
import app.encoding.PayloadFormat
import app.events.EventBuilder
import app.eventstore.EventStore
import app.eventstore.MetricsStore
import app.eventstore.StoredEvent
import app.guard.CriticalSectionGuard
import app.http.HttpResult
import app.listeners.DefaultListeners
import app.logrequest.ClientDescriptor
import app.logrequest.ComplianceData
import app.logrequest.ComplianceSource
import app.logrequest.ConnectionDetails
import app.logrequest.ConnectionKind
import app.logrequest.DeviceInfo
import app.logrequest.EventBatch
import app.logrequest.EventBatchRequest
import app.logrequest.EventRecord
import app.logrequest.ExperimentIds
import app.logrequest.MobileKind
import app.logrequest.PrivacyContext
import app.logrequest.PrivacyProductId
import app.logrequest.ServiceTier
import app.metrics.HealthMetrics
import app.providers.ScoreRequestFactory
import app.requests.HttpRequestSpec
import app.scheduling.RetryScheduler
import app.scoring.ScoreClient
import app.signals.SignalInput
import app.status.ProgressPhase
import app.status.ProgressState
import app.support.LogUtil
import app.tasks.UploaderUpdate
import app.transport.MetricsEncoding
import app.transport.PayloadBytes
import app.transport.TransportEvent
import app.transport.UploadContext
import app.uploader.MetricsLoader
import app.uploader.UploaderQuery
import com.google.android.recaptcha.internal.a7_2
import com.google.android.recaptcha.internal.c8_2
import com.google.android.recaptcha.internal.e1_2
import com.google.android.recaptcha.internal.eh_2
import com.google.android.recaptcha.internal.g7_2
import com.google.android.recaptcha.internal.je_2
import com.google.android.recaptcha.internal.k7_2
import com.google.android.recaptcha.internal.m0_2
import com.google.android.recaptcha.internal.o7_2
import com.google.android.recaptcha.internal.p6
import com.google.android.recaptcha.internal.q6_2
import com.google.android.recaptcha.internal.r6_2
import com.google.android.recaptcha.internal.s6_2
import com.google.android.recaptcha.internal.t6_2
import com.google.android.recaptcha.internal.w8_2
import com.google.android.recaptcha.internal.x7_2
import com.google.android.recaptcha.internal.x8
import com.google.android.recaptcha.internal.y7_2
import com.google.android.recaptcha.internal.z7_2
import com.google.android.recaptcha.internal.z8_2
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import unnamed.DefaultHandlers

/**
 * Handles conversation actions. The same untyped fields also back the event uploader,
 * the reCAPTCHA collector factories and the event record builder, so each role casts
 * them to the type it needs.
 */
class ConversationRepository : ActionHandler {
    /**
     * The conversation handlers cast this to ConversationKitSettings, whose appId feeds user
     * creation and login. The collector factories cast it to Application and createScorer casts it
     * to ConversationRepository. An event record holder stores the event time in milliseconds
     * here.
     */
    @JvmField
    var conversationKitSettings: Any? = null
    /**
     * Cast to Config for the app id during user mapping, to BackendDirectory to look up the upload
     * backend by name, and to SignalInput in createDeviceCollector. A record holder stores the
     * optional Int event code here.
     */
    @JvmField
    var config: Any? = null
    /**
     * Cast to ProactiveMessagingStorage by the proactive message handlers, to TimeSource for an
     * event's wall time in uploadEvents, to y7_2 in the collector factories and to c8_2 in
     * createScorer. A record holder stores the timezone offset as a Long here.
     */
    @JvmField
    var proactiveMessagingStorage: Any? = null
    /**
     * Cast to AppRestClient for the create and login calls and to e1_2 in createCollector. A
     * record holder stores ComplianceData here.
     */
    @JvmField
    var appRestClient: Any? = null
    /**
     * Cast to MetadataManager by the metadata handlers, to TimeSource for uptime in uploadEvents
     * and to o7_2 in createCollector. A record holder stores ConnectionDetails here.
     */
    @JvmField
    var metadataManager: Any? = null
    /**
     * Cast to ClientDtoProvider when building a user description, to RetryScheduler in
     * uploadEvents and to ScoreClient in createScorer. A record holder stores the event uptime as
     * a Long here.
     */
    @JvmField
    var clientDtoProvider: Any? = null
    /**
     * Cast to AppStorage for loading and saving the user and to je_2 in createScorer. A record
     * holder stores proto payload bytes here.
     */
    @JvmField
    var appStorage: Any? = null
    /**
     * Cast to ConversationKitStorage for the client id, push token, visit type and conversations.
     * uploadEvents uses it as CriticalSectionGuard and EventStore, createCollector as
     * CollectorBundle and createScorer as x7_2. A record holder stores a JSON payload string here.
     */
    @JvmField
    var conversationKitStorage: Any? = null
    /**
     * Cast to JwtDecoder in loginUser, to MetricsStore in uploadEvents and to z7_2 in the
     * collector and scorer factories. A record holder stores ExperimentIds here.
     */
    @JvmField
    var jwtDecoder: Any? = null


    /**
     * Wires the conversation dependencies. The JwtDecoder is always created here rather than
     * passed in by the caller.
     */
    internal constructor(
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
     * Leaves every field null. uploadEvents creates instances this way as scratch holders for one
     * event record, and it reads back only the fields it has assigned.
     */
    constructor()

    /**
     * Fills all nine fields with objects chosen by variant. The value 5 selects one set, and every
     * other value, negative ones included, selects the other.
     */
    constructor(variant: Int) {
        when (variant) {
            5 -> {
                conversationKitSettings = ScreenCallbacks(4)
                config = ScreenCallbacks(5)
                appRestClient = ScreenCallbacks(6)
                clientDtoProvider = ScreenCallbacks(7)
                proactiveMessagingStorage = ScreenCommands(12)
                metadataManager = ScreenCommands(13)
                appStorage = ScreenCallbacks(8)
                conversationKitStorage = ScreenCallbacks(9)
                jwtDecoder = ProgressState(ProgressPhase.IDLE, 0, 0, 0, 0, 0, 0, 0, "", "", "", false)
            }
            else -> {
                conversationKitSettings = DefaultHandlers(6)
                config = DefaultHandlers(7)
                proactiveMessagingStorage = DefaultListeners(10)
                appRestClient = DefaultHandlers(8)
                metadataManager = DefaultListeners(11)
                clientDtoProvider = DefaultHandlers(9)
                appStorage = DefaultHandlers(10)
                conversationKitStorage = DefaultHandlers(11)
                jwtDecoder = ViewState()
            }
        }
    }

    /**
     * Dispatches on the runtime type of the action and returns the matching result action. Network
     * status updates are echoed back as NetworkConnectionChanged without any I/O, and any action
     * not listed yields ActionIgnored.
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

    /**
     * Builds a start-conversation request only when stored metadata exists, is non-empty and the
     * intent is CONVERSATION_START. A PROACTIVE intent or an empty metadata map gives null, so the
     * user request then carries no start payload. The channel is always PERSONAL.
     */
    internal suspend fun buildConversationStart(user: ClientDto, intent: Intent): Pending? {
        val metadata = (metadataManager as MetadataManager).getMetadata()
        if (metadata != null && !metadata.isEmpty() && intent == Intent.CONVERSATION_START) {
            val channelType = ConversationType.PERSONAL
            return Pending(channelType, intent, user, null, metadata)
        }
        return null
    }

    /**
     * Removes the conversation on the storage's dispatcher before reporting its id, so the
     * returned action exists only after the removal has finished. If the removal throws, no action
     * is returned.
     */
    suspend fun deleteConversation(action: DeleteConversation): ConversationDeleted {
        val storage = conversationKitStorage as ConversationKitStorage
        val conversationId = action.conversationId
        withContext(storage.dispatcher) { storage.removeConversation(conversationId) }
        return ConversationDeleted(action.conversationId)
    }

    /**
     * Loads the persisted user on the app storage's dispatcher, which may be null, and pairs it
     * with the stored client id. The operation result is always Success, because a failed load
     * propagates as an exception instead.
     */
    internal suspend fun fetchClientInfo(): CheckForPersistedUserResult {
        val storage = appStorage as AppStorage
        val alreadyAuthenticated = withContext(storage.dispatcher) { storage.loadUser() } as User?
        val clientId = (conversationKitStorage as ConversationKitStorage).getClientId()
        return CheckForPersistedUserResult(alreadyAuthenticated, OperationResult.Success(Unit), clientId)
    }

    /**
     * Creates an app user on the server from a description built from the app id, client id and
     * push token, then persists the returned user. A 401 or 403 becomes UserAccessRevoked. Every
     * other outcome becomes a CreateUserResult carrying the push token, read again after the call.
     */
    suspend fun createUser(action: CreateUser): Any {
        val storage = conversationKitStorage as ConversationKitStorage
        val provider = clientDtoProvider as ClientDtoProvider
        val appId = (conversationKitSettings as ConversationKitSettings).appId
        val clientId = storage.getClientId()
        val pushToken = storage.getPushToken()
        val user = provider.create(appId, clientId, pushToken)
        // A null id or an id with no stored message gives null here. A text of length zero is
        // treated the same as null when the intent is chosen below.
        val proactiveText = findMessageById(action.proactiveMessageId)
        // For example, a stored message text of "Hi" selects PROACTIVE, so buildConversationStart
        // then returns null. A missing text selects CONVERSATION_START.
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
            val code = e.code
            // Both 401 and 403 return early as UserAccessRevoked and bypass the CreateUserResult
            // at the end.
            if (code == 401 || code == 403) {
                return UserAccessRevoked(OperationResult.Failure(e))
            }
            val failure = OperationResult.Failure(e)
            return CreateUserResult(failure, storage.getPushToken())
        } catch (e: Exception) {
            // Cancellation is rethrown so that it is not turned into a failed result. kotlinx's
            // CancellationException is an alias of this same Java class.
            if (e is CancellationException) throw e
            OperationResult.Failure(e)
        }
        // Reached on success, on a malformed response and on any other non-HTTP exception.
        return CreateUserResult(result, storage.getPushToken())
    }

    /**
     * Returns the text of a stored proactive message, or null when the id is null or nothing is
     * stored for it. Unlike the write paths, this read does not switch dispatcher.
     */
    suspend fun findMessageById(messageId: Int?): String? {
        if (messageId == null) return null
        val message = (proactiveMessagingStorage as ProactiveMessagingStorage).get(messageId)
        return message?.value
    }


    /**
     * Stores the push token on the storage's dispatcher so that later createUser and loginUser
     * calls read it through getPushToken.
     */
    internal suspend fun preparePushToken(action: PreparePushToken): PushTokenPrepared {
        val storage = conversationKitStorage as ConversationKitStorage
        val pushToken = action.pushToken
        withContext(storage.dispatcher) { storage.storePushToken(pushToken) }
        return PushTokenPrepared(action.pushToken)
    }

    suspend fun sendMetadata(action: SendMetadata): ActionCompleted {
        // An action with no fields completes without touching storage.
        if (!action.fields.isEmpty()) {
            val manager = metadataManager as MetadataManager
            val fields = action.fields
            val metadataStorage = manager.storage as MetadataStorage
            withContext(metadataStorage.dispatcher) { metadataStorage.addFields(fields) }
        }
        return ActionCompleted
    }

    /**
     * Follows the same pattern as sendMetadata but writes to the separate entries collection,
     * which syncMetadata clears.
     */
    suspend fun sendMetadataList(action: SendMetadataList): ActionCompleted {
        if (!action.entries.isEmpty()) {
            val manager = metadataManager as MetadataManager
            val entries = action.entries
            val metadataStorage = manager.storage as MetadataStorage
            withContext(metadataStorage.dispatcher) { metadataStorage.addEntries(entries) }
        }
        return ActionCompleted
    }

    /**
     * Removes all stored proactive messages on the storage's dispatcher. The action itself carries
     * nothing that is read.
     */
    suspend fun clearProactiveMessages(action: ClearProactiveMessages): ActionCompleted {
        val storage = proactiveMessagingStorage as ProactiveMessagingStorage
        withContext(storage.dispatcher) { storage.clear() }
        return ActionCompleted
    }

    /**
     * Clears only the fields written by sendMetadata. Entries added by sendMetadataList remain.
     */
    suspend fun refreshMetadata(): ActionCompleted {
        val manager = metadataManager as MetadataManager
        val metadataStorage = manager.storage as MetadataStorage
        withContext(metadataStorage.dispatcher) { metadataStorage.clearFields() }
        return ActionCompleted
    }

    /**
     * Removes a single proactive message by id. Later getProactiveMessage calls for that id then
     * return a Failure.
     */
    suspend fun removeProactiveMessage(action: RemoveProactiveMessage): ActionCompleted {
        val storage = proactiveMessagingStorage as ProactiveMessagingStorage
        val id = action.id
        withContext(storage.dispatcher) { storage.remove(id) }
        return ActionCompleted
    }

    /**
     * Clears only the entries written by sendMetadataList, the counterpart of refreshMetadata.
     */
    suspend fun syncMetadata(): ActionCompleted {
        val manager = metadataManager as MetadataManager
        val metadataStorage = manager.storage as MetadataStorage
        withContext(metadataStorage.dispatcher) { metadataStorage.clearEntries() }
        return ActionCompleted
    }

    /**
     * Reports a missing message as a Failure carrying an IllegalArgumentException that names the
     * id, instead of throwing.
     */
    suspend fun getProactiveMessage(action: GetProactiveMessage): ProactiveMessageResult {
        val message = (proactiveMessagingStorage as ProactiveMessagingStorage).get(action.id)
        val result: OperationResult = if (message == null) {
            OperationResult.Failure(IllegalArgumentException("Couldn't find proactive message for id " + action.id))
        } else {
            OperationResult.Success(message)
        }
        return ProactiveMessageResult(result)
    }

    suspend fun fetchVisitType(): VisitTypeResult {
        // Storage must hold a visit type, because casting null to the non-null VisitType throws
        // instead of producing a result.
        val visitType = (conversationKitStorage as ConversationKitStorage).getVisitType() as VisitType
        return VisitTypeResult(visitType)
    }

    /**
     * Logs in with a JWT. Invalid claims are rejected as UserAccessRevoked before any network
     * call. Otherwise a login request is posted with the JWT as a Bearer header, and the
     * authenticated user is saved together with the token.
     */
    suspend fun loginUser(action: LoginUser): Any {
        val storage = conversationKitStorage as ConversationKitStorage
        try {
            val provider = clientDtoProvider as ClientDtoProvider
            val appId = (conversationKitSettings as ConversationKitSettings).appId
            val clientId = storage.getClientId()
            val pushToken = storage.getPushToken()
            val user = provider.create(appId, clientId, pushToken)
            // Any exception thrown while decoding or unwrapping the claims ends in the generic
            // catch below as a failed LoginUserResult.
            val claims = ResultUtils.unwrap((jwtDecoder as JwtDecoder).decode(action.jwt)) as JwtClaims?
            if (JwtChecks.isInvalid(claims)) {
                return UserAccessRevoked(OperationResult.Failure(InvalidJwtException()))
            }
            val restClient = appRestClient as AppRestClient
            val jwt = action.jwt
            // Only the user id from the claims is sent. The two null arguments leave the other
            // request fields unset.
            val request = LoginRequestDto(claims!!.userId, null, null, user)
            val response = restClient.service.loginAppUser(restClient.appId, "Bearer $jwt", request)
            val loggedInUser = UserMapper.toAuthenticatedUser(response, (config as Config).app.id, Jwt(action.jwt))
            (appStorage as AppStorage).saveUser(loggedInUser)
            return LoginUserResult(OperationResult.Success(loggedInUser))
        } catch (e: HttpStatusException) {
            val code = e.code
            // Mirrors createUser: 401 and 403 revoke access, and every other status yields a
            // failed LoginUserResult.
            return if (code != 401 && code != 403) {
                LoginUserResult(OperationResult.Failure(e))
            } else {
                UserAccessRevoked(OperationResult.Failure(e))
            }
        } catch (e: Exception) {
            // Cancellation propagates so that a cancelled coroutine does not report a login
            // failure.
            if (e is CancellationException) throw e
            return LoginUserResult(OperationResult.Failure(e))
        }
    }

    /**
     * Persists the visit type that fetchVisitType returns later.
     */
    internal suspend fun updateAppConfig(action: SetVisitType): ActionCompleted {
        val storage = conversationKitStorage as ConversationKitStorage
        val visitType = action.visitType
        withContext(storage.dispatcher) { storage.storeVisitType(visitType) }
        return ActionCompleted
    }

    /**
     * Uploads every pending event for one upload context. Each round loads the events, sends them
     * and records the result, and rounds repeat while the locked pending check reports work. The
     * final locked step with nextRequestMillis runs only when the loop ends through that pending
     * check.
     */
    fun uploadEvents(context: UploadContext, attemptNumber: Int) {
        val extras = context.extras
        // The storage field serves here as both CriticalSectionGuard and EventStore, and every
        // store access goes through runLocked.
        val guard = conversationKitStorage as CriticalSectionGuard
        val backend = (config as BackendDirectory).get(context.backendName)
        // Holds the largest next-request time reported by successful sends during this run,
        // starting from 0.
        var nextRequestMillis = 0L
        val store = guard as EventStore
        while (true) {
            val pendingCheck = UploaderQuery(this, context, 0)
            // The query built with variant 0 returns a Boolean. False ends the loop and falls
            // through to the final locked step.
            if (!(store.runLocked(pendingCheck) as Boolean)) {
                break
            }
            val persistedEvents = store.runLocked(UploaderQuery(this, context, 1)) as Iterable<StoredEvent>
            // An empty load returns at once, which also skips the final locked step after the
            // loop.
            if (!persistedEvents.iterator().hasNext()) {
                return
            }
            val response: BackendResponse
            // With no registered backend, the batch gets status 3 and is removed by the common
            // update below instead of being retried.
            if (backend == null) {
                LogUtil.debug("Uploader", "Unknown backend for %s, deleting event batch for it...", context)
                response = BackendResponse(3, -1L)
            } else {
                val events = ArrayList<TransportEvent>()
                for (persisted in persistedEvents) {
                    events.add(persisted.event)
                }
                // When extras are present, one more event is appended. It carries the loaded
                // health metrics encoded as proto under the GDT_CLIENT_METRICS name, is stamped
                // from the two TimeSource fields and is decorated by the backend.
                if (extras != null) {
                    val metricsStore = jwtDecoder as MetricsStore
                    val metrics = store.runLocked(MetricsLoader(metricsStore, 0)) as HealthMetrics
                    val builder = EventBuilder(2)
                    builder.metadata = HashMap()
                    builder.eventMillis = (proactiveMessagingStorage as TimeSource).now()
                    builder.uptimeMillis = (metadataManager as TimeSource).now()
                    builder.transportName = "GDT_CLIENT_METRICS"
                    val format = PayloadFormat("proto")
                    val bytes = MetricsEncoding.ENCODER.encode(metrics)
                    builder.payload = PayloadBytes(format, bytes)
                    val metricsEvent = builder.build()
                    events.add((backend as CctUploadBackend).decorate(metricsEvent))
                }
                val cctBackend = backend as CctUploadBackend
                // Groups events by transport name and keeps their order within each group. Each
                // group becomes one batch.
                val eventsByName = HashMap<String, MutableList<TransportEvent>>()
                val size = events.size
                var index = 0
                while (index < size) {
                    val event = events[index]
                    index++
                    val name = event.transportName
                    if (!eventsByName.containsKey(name)) {
                        val list = ArrayList<TransportEvent>()
                        list.add(event)
                        eventsByName[name] = list
                    } else {
                        eventsByName[name]!!.add(event)
                    }
                }
                val batches = ArrayList<EventBatch>()
                for (entry in eventsByName.entries) {
                    // Device fields come only from the first event of each group and are shared by
                    // the whole batch.
                    val first = entry.value[0]
                    val serviceTier = ServiceTier.DEFAULT
                    // Request time and request uptime are taken once per batch from the backend's
                    // two clocks.
                    val requestTimeMs = cctBackend.wallClock.now()
                    val requestUptimeMs = cctBackend.uptimeClock.now()
                    val sdkVersion = first.getInt("sdk-version")
                    val model = first.getString("model")
                    val hardware = first.getString("hardware")
                    val device = first.getString("device")
                    val product = first.getString("product")
                    val osBuild = first.getString("os-uild")
                    val manufacturer = first.getString("manufacturer")
                    val fingerprint = first.getString("fingerprint")
                    val country = first.getString("country")
                    val locale = first.getString("locale")
                    val mccMnc = first.getString("mcc_mnc")
                    val applicationBuild = first.getString("application_build")
                    val deviceInfo = DeviceInfo(sdkVersion, model, hardware, device, product, osBuild, manufacturer, fingerprint, locale, country, mccMnc, applicationBuild)
                    val clientDescriptor = ClientDescriptor(deviceInfo)
                    var logSource: Int?
                    var logSourceName: String?
                    try {
                        logSource = Integer.parseInt(entry.key)
                        logSourceName = null
                    } catch (e: NumberFormatException) {
                        logSourceName = entry.key
                        logSource = null
                    }
                    val records = ArrayList<EventRecord>()
                    for (event in entry.value) {
                        val payload = event.payload
                        val encryptedIds = event.experimentIdsEncrypted
                        val format = payload.format
                        val bytes = payload.bytes
                        // A bare ConversationRepository serves as a mutable holder for one record.
                        // Its fields take the record values noted against each field above.
                        val record: ConversationRepository
                        // Proto payloads are stored as raw bytes and JSON payloads as a UTF-8
                        // string. Any other format is logged at warning level, and the event is
                        // left out of the batch.
                        if (format == PayloadFormat("proto")) {
                            record = ConversationRepository()
                            record.appStorage = bytes
                        } else {
                            if (format != PayloadFormat("json")) {
                                val tag = "TRuntime." + "CctTransportBackend"
                                if (Log.isLoggable(tag, 5)) {
                                    Log.w(tag, "Received event of unsupported encoding $format. Skipping...")
                                }
                                continue
                            }
                            val charset = Charset.forName("UTF-8")
                            val json = String(bytes, charset)
                            record = ConversationRepository()
                            record.conversationKitStorage = json
                        }
                        record.conversationKitSettings = event.eventMillis
                        record.clientDtoProvider = event.uptimeMillis
                        // A missing tz-offset gives 0, and a value such as "3600" gives 3600. A
                        // non-numeric value throws NumberFormatException, which is not caught
                        // here.
                        val tzOffset = event.metadata["tz-offset"] as String?
                        record.proactiveMessagingStorage = if (tzOffset == null) 0L else tzOffset.toLong()
                        val netType = event.getInt("net-type")
                        // Unknown network type or subtype values give null kinds inside the
                        // ConnectionDetails.
                        val connectionKind = ConnectionKind.BY_VALUE.get(netType) as ConnectionKind?
                        val mobileSubtype = event.getInt("mobile-subtype")
                        val mobileKind = MobileKind.BY_VALUE.get(mobileSubtype) as MobileKind?
                        record.metadataManager = ConnectionDetails(connectionKind, mobileKind)
                        val code = event.code
                        if (code != null) {
                            record.config = code
                        }
                        val productId = event.productId
                        if (productId != null) {
                            val privacyProductId = PrivacyProductId(productId)
                            val privacyContext = PrivacyContext(privacyProductId)
                            val complianceSource = ComplianceSource.EVENT_OVERRIDE
                            record.appRestClient = ComplianceData(privacyContext)
                        }
                        var clearIds = event.experimentIdsClear
                        // Experiment ids are attached only when at least one of the clear or
                        // encrypted forms is present.
                        if (clearIds != null || encryptedIds != null) {
                            if (clearIds == null) {
                                clearIds = null
                            }
                            val encrypted = if (encryptedIds != null) encryptedIds else null
                            record.jwtDecoder = ExperimentIds(clearIds, encrypted)
                        }
                        // Collects the names of required values that are null. For example, a
                        // missing event time and uptime give "Missing required properties:
                        // eventTimeMs eventUptimeMs", and the resulting IllegalStateException
                        // leaves uploadEvents uncaught.
                        var missing: String
                        if ((record.conversationKitSettings as Long?) == null) {
                            missing = " eventTimeMs"
                        } else {
                            missing = ""
                        }
                        if ((record.clientDtoProvider as Long?) == null) {
                            missing = missing + " eventUptimeMs"
                        }
                        if ((record.proactiveMessagingStorage as Long?) == null) {
                            missing = missing + " timezoneOffsetSeconds"
                        }
                        if (!missing.isEmpty()) {
                            val message = "Missing required properties:" + missing
                            throw IllegalStateException(message)
                        }
                        val eventTimeMs = record.conversationKitSettings as Long
                        val eventCode = record.config as Int?
                        val complianceData = record.appRestClient as ComplianceData?
                        val eventUptimeMs = record.clientDtoProvider as Long
                        val sourceExtension = record.appStorage as ByteArray?
                        val sourceExtensionJson = record.conversationKitStorage as String?
                        val timezoneOffsetSeconds = record.proactiveMessagingStorage as Long
                        val connectionDetails = record.metadataManager as ConnectionDetails?
                        val experimentIds = record.jwtDecoder as ExperimentIds?
                        records.add(EventRecord(eventTimeMs, eventCode, complianceData, eventUptimeMs, sourceExtension, sourceExtensionJson, timezoneOffsetSeconds, connectionDetails, experimentIds))
                    }
                    batches.add(EventBatch(requestTimeMs, requestUptimeMs, clientDescriptor, logSource, logSourceName, records))
                }
                // All batches from this round go out in a single request.
                val batchRequest = EventBatchRequest(batches)
                var endpoint = cctBackend.endpoint
                response = run send@{
                    val apiKey: String?
                    if (extras != null) {
                        try {
                            val cctExtras = CctExtras.fromBytes(extras)
                            var key = cctExtras.apiKey
                            if (key == null) {
                                key = null
                            }
                            apiKey = key
                            val url = cctExtras.url
                            if (url != null) {
                                endpoint = CctUploadBackend.parseUrl(url)
                            }
                        } catch (e: IllegalArgumentException) {
                            return@send BackendResponse(3, -1L)
                        }
                    } else {
                        apiKey = null
                    }
                    // Maps the final HTTP status: 200 gives 1 with the server's next request time,
                    // and 400 gives 4. 404 and any status of 500 or above give 2, while other
                    // statuses below 500 give 3. For example, 403 drops the batch and 503 retries
                    // it.
                    try {
                        var request = HttpRequestSpec(endpoint, batchRequest, apiKey, 4)
                        val call = BackendCall(cctBackend, 0)
                        // Follows at most four redirects, five requests in all.
                        var attemptsLeft = 5
                        var result: HttpResult = call.execute(request)
                        while (true) {
                            // Each redirect keeps the batch and API key and swaps only the URL.
                            // Once the cap is reached, the status of the last redirect response is
                            // mapped as it stands; a 302, for example, falls into status 3.
                            val redirect = result.redirectUrl ?: break
                            LogUtil.debug("CctTransportBackend", "Following redirect to: %s", redirect)
                            val redirectedRequest = request.batchRequest
                            val redirectedApiKey = request.apiKey
                            request = HttpRequestSpec(redirect, redirectedRequest, redirectedApiKey, 4)
                            if (--attemptsLeft < 1) {
                                break
                            }
                            result = call.execute(request)
                        }
                        val status = result.code
                        if (status == 200) {
                            val nextRequest = result.nextRequestMillis
                            return@send BackendResponse(1, nextRequest)
                        }
                        if (status < 500 && status != 404) {
                            if (status == 400) {
                                return@send BackendResponse(4, -1L)
                            }
                            return@send BackendResponse(3, -1L)
                        }
                        return@send BackendResponse(2, -1L)
                    } catch (e: IOException) {
                        LogUtil.error("CctTransportBackend", "Could not make request to the backend", e)
                        BackendResponse(2, -1L)
                    }
                }
            }
            // 1: sent, 2: retry later, 3: dropped, 4: rejected as invalid.
            val status = response.status
            // A retryable result passes the loaded events and nextRequestMillis to a locked step
            // and schedules the next attempt with attemptNumber plus one. It then returns without
            // the final step.
            if (status == 2) {
                store.runLocked(com.google.firebase.crashlytics.internal.a_2(this, persistedEvents, context, nextRequestMillis))
                (clientDtoProvider as RetryScheduler).schedule(context, attemptNumber + 1, true)
                return
            }
            // Batches that were sent, dropped or rejected all run this locked update on the loaded
            // events before the status-specific work below.
            store.runLocked(UploaderUpdate(2, this, persistedEvents))
            if (status == 1) {
                // Keeps the latest next-request time across rounds for the final locked step.
                nextRequestMillis = Math.max(nextRequestMillis, response.nextRequestMillis)
                if (extras != null) {
                    // Runs only after a successful send of a round that had extras, so only those
                    // rounds appended the metrics event.
                    store.runLocked(BackendCall(this, 29))
                }
            } else if (status == 4) {
                // For a rejected batch, events are counted per transport name and the counts go to
                // a locked update. For example, three events named A and one named B give {A=3,
                // B=1}.
                val countsByName = HashMap<String, Int>()
                for (persisted in persistedEvents) {
                    val name = persisted.event.transportName
                    if (!countsByName.containsKey(name)) {
                        countsByName[name] = 1
                        continue
                    }
                    countsByName[name] = countsByName[name]!! + 1
                }
                store.runLocked(UploaderUpdate(3, this, countsByName))
            }
        }
        // Runs once, after the pending check reports no more work, with the largest next-request
        // time collected above.
        store.runLocked(com.google.firebase.remoteconfig.internal.c_2(this, nextRequestMillis, context))
    }

    /**
     * Combines three collectors into an e1_2 list: the device collector, a k7_2 built from the
     * shared fields with mode m0_2(25), and a p6 built from the CollectorBundle's application and
     * executor. Declares GeneralSecurityException for Java callers; a field of the wrong type
     * throws ClassCastException instead.
     */
    @Throws(GeneralSecurityException::class)
    fun createCollector(includeSignals: Boolean): e1_2 {
        val collectors = e1_2(buildList {
            add(createDeviceCollector(includeSignals))
            val mode = m0_2(25)
            eh_2.a()
            val baseCollector = appRestClient as e1_2
            val executor = proactiveMessagingStorage as y7_2
            val factory = metadataManager as o7_2
            val application = conversationKitSettings as Application
            val registry = jwtDecoder as z7_2
            add(k7_2(application, registry, mode, factory, baseCollector, executor))
            val bundle = conversationKitStorage as CollectorBundle
            val bundleExecutor = bundle.executor as y7_2
            val bundleApplication = bundle.application as Application
            add(p6(bundleApplication, bundleExecutor))
        })
        // The list-backed e1_2 is wrapped in a second e1_2 before it is returned.
        return e1_2(collectors)
    }

    /**
     * Builds a p6 from a fixed list of five collectors, in the order shown. An a7_2 is appended as
     * a sixth only when includeSignals is true. The t6_2 has its a field set to true before it is
     * added.
     */
    fun createDeviceCollector(includeSignals: Boolean): p6 {
        val application = conversationKitSettings as Application
        val registry = jwtDecoder as z7_2
        application.contentResolver
        val signalInput = config as SignalInput
        val executor = proactiveMessagingStorage as y7_2
        return p6(buildList {
            add(s6_2(1))
            val enabledCollector = t6_2()
            enabledCollector.a = true
            add(enabledCollector)
            add(q6_2(application.contentResolver))
            add(s6_2(0))
            add(r6_2(application, executor))
            if (includeSignals) {
                add(a7_2(executor, g7_2(registry, signalInput)))
            }
        })
    }

    /**
     * Returns an x8 for mode m0_2.G and a w8_2 for every other mode. Both wrap a
     * ScoreRequestFactory built from the same six values, and w8_2 also receives the registry
     * directly.
     */
    fun createScorer(mode: m0_2): z8_2 {
        val configStore = proactiveMessagingStorage as c8_2
        val taskRunner = conversationKitStorage as x7_2
        val coreHandle = appStorage as je_2
        val scoreClient = clientDtoProvider as ScoreClient
        val parentRepository = conversationKitSettings as ConversationRepository
        val registry = jwtDecoder as z7_2
        if (mode == m0_2.G) {
            return x8(ScoreRequestFactory(registry, parentRepository, scoreClient, coreHandle, taskRunner, configStore))
        }
        return w8_2(registry, ScoreRequestFactory(registry, parentRepository, scoreClient, coreHandle, taskRunner, configStore))
    }
}
