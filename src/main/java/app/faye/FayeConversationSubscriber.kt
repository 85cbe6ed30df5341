/*
 * Connects a Faye (Bayeux) client to the store's action dispatcher. It registers itself as the
 * client's listener on construction and subscribes the app user's channel with settings read from
 * the in-memory config. It maps connection callbacks onto the connectionState flow. Each incoming
 * message is read as a JSON object whose "events" array is decoded entry by entry into WsEvent,
 * and each known event type is dispatched as an action, or run through ChannelSubscribeJob, on
 * coroutineScope. The retryCount and retryLimit counters are shared by onConnected, onError and
 * onDisconnected, and decide whether the status becomes CONNECTING or DISCONNECTED.
 */
package app.faye

import app.actions.ActionDispatcher
import app.conversation.dto.UserMergeDataDto
import app.conversation.state.ConnectionStatus
import app.data.FayeInMemoryDataSource
import app.model.Authentication
import app.model.FayeSettings
import app.model.Jwt
import app.model.MergeData
import app.model.NoAuthentication
import app.model.SessionToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import transport.bayeux.BayeuxOptionalFields
import transport.bayeux.DisconnectMessage
import transport.bayeux.SubscribeMessage
import transport.bayeux.FayeClientError
import transport.bayeux.FayeClientListener
import transport.client.FayeClient

/**
 * Listens to the Faye client and turns the incoming real-time events into actions
 * for [actionDispatcher].
 *
 * @param fayeClient the Faye client used for the WebSocket subscription
 * @param actionDispatcher the dispatcher for store actions
 * @param coroutineScope the scope the event handling runs in
 * @param json the [Json] instance used for parsing faye messages
 * @param sunCoFayeInMemoryDataSource the data source the connection settings are read from
 */
internal class FayeConversationSubscriber(
    val fayeClient: FayeClient,
    val actionDispatcher: ActionDispatcher,
    @JvmField val coroutineScope: CoroutineScope,
    val json: Json,
    val sunCoFayeInMemoryDataSource: FayeInMemoryDataSource,
) : FayeClientListener {

    /**
     * Assigned DISCONNECTED in init and then moved only by the listener callbacks below. It reads
     * CONNECTED after onSubscribed or onConnected, CONNECTING while retries remain after an error,
     * and DISCONNECTED otherwise.
     */
    val connectionState: MutableStateFlow<ConnectionStatus>
    /**
     * Retries used so far; reset (as reconnectAttempts) when the user's channel is subscribed again.
     */
    private var retryCount = 0

    /** The retries used so far, as the connection lifecycle jobs reset them. */
    var reconnectAttempts: Int
        get() = retryCount
        set(value) { retryCount = value }

    /** The user's conversations, whose cache ([conversations.ConversationManager.store]) holds the subscribed user. */
    lateinit var storeHolder: conversations.ConversationManager
    /**
     * Raised by one on every onConnected, and compared against retryCount by onError and
     * onDisconnected. Example: after two connects the limit is 2, so errors arriving at retryCount
     * 0, 1 and 2 each give CONNECTING, and the fourth error gives DISCONNECTED.
     */
    private var retryLimit = 0

    init {
        // Registration happens as soon as the object is built, so client callbacks reach it even
        // before subscribe is called.
        fayeClient.addListener(this)
        this.connectionState = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    }

    /** Returns the settings for the real-time connection, or null when it is not enabled. */
    suspend fun awaitUserInfo(): FayeSettings? = fetchSession()

    /**
     * Reads the config again on every call rather than caching it. A disabled setting yields null,
     * and subscribe then returns without sending anything.
     */
    private suspend fun fetchSession(): FayeSettings? {
        val settings = sunCoFayeInMemoryDataSource.configStorage.getConfig().fayeSettings
        return if (settings.enabled) settings else null
    }

    /**
     * Builds the JSON string carried in the subscribe message's ext field. appId and appUserId are
     * always present, plus sessionToken or jwt depending on the authentication kind. Example: a
     * Jwt with value t gives {"appId":…,"appUserId":…,"jwt":"t"}, while NoAuthentication leaves
     * only the two ids.
     */
    fun buildAuthPayload(settings: FayeSettings, authentication: Authentication): String {
        val buildJsonObject = buildJsonObject {
            put("appId", settings.appId)
            put("appUserId", settings.appUserId)
            when (authentication) {
                is SessionToken -> {
                    put("sessionToken", authentication.value)
                }

                is Jwt -> {
                    put("jwt", authentication.value)
                }

                NoAuthentication -> {
                    // do nothing
                }
            }
        }
        return buildJsonObject.toString()
    }

    override fun onSubscribed(channel: String) {
        coroutineScope.launch {
            connectionState.update { ConnectionStatus.CONNECTED }
        }
    }

    /**
     * Sends a Bayeux disconnect after an unsubscribe is reported, then sets the status to
     * DISCONNECTED, both inside the launched coroutine.
     */
    override fun onUnsubscribed(channel: String) {
        coroutineScope.launch {
            fayeClient.send(DisconnectMessage())
            connectionState.update { ConnectionStatus.DISCONNECTED }
        }
    }

    override fun onConnected() {
        coroutineScope.launch {
            retryLimit++
            connectionState.update { ConnectionStatus.CONNECTED }
        }
    }

    /**
     * Spends one retry per error and shows CONNECTING while retryCount has not passed retryLimit,
     * and DISCONNECTED after that. The error kind and the throwable are not inspected.
     */
    override fun onError(
        fayeClientError: FayeClientError,
        e: Throwable?
    ) {
        coroutineScope.launch {
            if (retryCount <= retryLimit) {
                retryCount++
                connectionState.update { ConnectionStatus.CONNECTING }
            } else {
                connectionState.update { ConnectionStatus.DISCONNECTED }
            }
        }
    }

    /**
     * The first update runs on the calling thread. The launched loop then uses up all remaining
     * retries at once and ends at DISCONNECTED. Example: with retryCount 0 and retryLimit 1, the
     * loop runs twice and leaves retryCount at 2.
     */
    override fun onDisconnected() {
        connectionState.update { ConnectionStatus.DISCONNECTED }
        coroutineScope.launch {
            while (retryCount <= retryLimit) {
                retryCount++
                connectionState.update { ConnectionStatus.CONNECTING }
            }
            connectionState.update { ConnectionStatus.DISCONNECTED }
        }
    }

    /**
     * A message without an "events" key gives null and does nothing. A non-object body or a
     * non-array "events" throws and is dropped by the outer catch. The inner catch applies per
     * event, so later events in the same array are still handled after a bad one.
     */
    override fun onMessage(channel: String, message: String) {
        try {
            val events = json.parseToJsonElement(message).jsonObject["events"]?.jsonArray
            events?.forEach { event ->
                // Do not crash SDK in case of a parsing error.
                try {
                    handleIncoming(event.jsonObject)
                } catch (e: Exception) {
                    // A malformed event is skipped.
                }
            }
        } catch (e: Exception) {
            // A malformed message is ignored.
        }
    }

    /**
     * Suspends until the FayeChannelListener built here resumes the continuation with the access
     * token's result. This method removes that listener from the client only on cancellation.
     */
    suspend fun awaitSubscription(accessToken: String): app.conversation.dto.MessageDto? = suspendCancellableCoroutine { continuation ->
        val fayeClientListener = FayeChannelListener(this, continuation, accessToken)
        fayeClient.addListener(fayeClientListener)

        continuation.invokeOnCancellation {
            fayeClient.removeListener(fayeClientListener)
        }
    }

    /** Subscribes to the user's channel with their credentials, when realtime is enabled. */
    suspend fun subscribe(authentication: Authentication) {
        // Sends the subscription to /sdk/apps/{appId}/appusers/{appUserId}, for example
        // /sdk/apps/a1/appusers/u1, with the auth JSON in ext.
        val settings = fetchSession() ?: return
        fayeClient.send(
            SubscribeMessage("/sdk/apps/${settings.appId}/appusers/${settings.appUserId}", BayeuxOptionalFields(ext = buildAuthPayload(settings, authentication))),
        )
    }

    /** The realtime client under the name the kit's invalidation uses. */
    val faye: FayeClient get() = fayeClient

    /**
     * Only sends the disconnect message and does not touch connectionState here.
     */
    fun disconnect() {
        fayeClient.send(DisconnectMessage())
    }

    /**
     * Decodes by turning the JsonObject back into a string for WsEvent. A SerializationException
     * drops the event quietly, while other exceptions reach the per-event catch in onMessage. Each
     * branch checks its required fields for null and does nothing when one is missing.
     */
    private fun handleIncoming(eventJson: JsonObject) {
        val event =
            try {
                json.decodeFromString(WsEvent.serializer(), eventJson.toString())
            } catch (e: SerializationException) {
                return
            }

        val conversationId = event.conversation.id

        when (event.type) {
            "message" -> {
                val messageDto = event.message
                if (conversationId != null && messageDto != null) {
                    coroutineScope.launch {
                        actionDispatcher.dispatch(MessageReceivedEvent(conversationId, messageDto))
                    }
                }
            }

            "activity" -> {
                // The whole conversation object is passed on with the activity, not just its id.
                val activity = event.activity
                if (conversationId != null && activity != null) {
                    val conversation = event.conversation
                    coroutineScope.launch {
                        actionDispatcher.dispatch(ActivityEvent(activity, conversationId, conversation))
                    }
                }
            }

            "conversation:added" -> {
                // Added and removed conversations both run ChannelSubscribeJob for the id inside a
                // launched coroutine. They differ only in the third argument, which is 0 here and
                // 1 in the removed case.
                conversationId?.let {
                    coroutineScope.launch {
                        ChannelSubscribeJob(this@FayeConversationSubscriber, it, 0).invokeSuspend()
                    }
                }
            }

            "conversation:removed" -> {
                conversationId?.let {
                    coroutineScope.launch {
                        ChannelSubscribeJob(this@FayeConversationSubscriber, it, 1).invokeSuspend()
                    }
                }
            }

            "conversation:update" -> {
                // Dispatched only when both the id and the participant are present. Metadata may
                // be null and is passed through as it is.
                val participant = event.conversation.participant
                if (conversationId != null && participant != null) {
                    val metadata = event.conversation.metadata
                    coroutineScope.launch {
                        actionDispatcher.dispatch(
                            ConversationUpdatedEvent(
                                conversation = conversationId,
                                participant = participant,
                                metadata = metadata,
                            )
                        )
                    }
                }
            }

            "user:merge" -> {
                // Reads "data" from the raw eventJson instead of from the decoded WsEvent. A
                // missing key or a failed decode gives null, and then no action is sent.
                val userMergeDataDto =
                    try {
                        eventJson["data"]?.jsonObject?.let { data ->
                            json.decodeFromString(UserMergeDataDto.serializer(), data.toString())
                        }
                    } catch (e: SerializationException) {
                        null
                    }
                if (userMergeDataDto != null) {
                    val surviving = userMergeDataDto.surviving
                    // Only the surviving user's appUserId and userId, together with the reason,
                    // are carried into MergeData.
                    val mergeData = MergeData(surviving.appUserId, surviving.userId, userMergeDataDto.reason)
                    coroutineScope.launch {
                        actionDispatcher.dispatch(UserMergeEvent(mergeData))
                    }
                }
            }

            else -> {
                // Unknown event types are ignored.
            }
        }
    }
}
