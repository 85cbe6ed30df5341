/*
 * Runs a Bayeux client over one OkHttp websocket. send turns subscribe and unsubscribe into meta
 * messages and handles connect and disconnect itself: connect opens the socket, SocketListener
 * sends the handshake once it opens, and receive then stores the clientId, starts the repeating
 * /meta/connect and tells the listeners. Incoming frames are parsed as one object or a batch
 * array, meta replies become listener callbacks, and data on any other channel goes to onMessage.
 * webSocket, clientId and isConnected are shared between callers and OkHttp's callback thread, and
 * closed() resets them.
 */
package transport.client

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import transport.bayeux.BayeuxMessage
import transport.bayeux.BayeuxOptionalFields
import transport.bayeux.ConnectMessage
import transport.bayeux.DisconnectMessage
import transport.bayeux.FayeClientError
import transport.bayeux.FayeClientListener
import transport.bayeux.SubscribeMessage
import transport.bayeux.UnsubscribeMessage

/**
 * A Bayeux (Faye) client over a websocket: [send] a [ConnectMessage] to handshake and connect,
 * then subscribe to channels; what the server publishes on them goes to the listeners'
 * [FayeClientListener.onMessage].
 */
internal class FayeClient(
    private val serverUrl: String,
    private val httpClient: OkHttpClient = OkHttpClient(),
) {
    /**
     * Copy-on-write lets listeners be added or removed while a callback loop iterates over them,
     * with no locking.
     */
    private val listeners = CopyOnWriteArraySet<FayeClientListener>()
    /**
     * Gives ids to messages whose fields carry none: the first is "1", then "2" and so on.
     */
    private val nextId = AtomicInteger()
    private val json = Json { ignoreUnknownKeys = true }

    @Volatile private var webSocket: WebSocket? = null
    /**
     * Set from the handshake reply; meta adds it to every message built while it is non-null, so
     * the handshake itself goes out without one.
     */
    @Volatile private var clientId: String? = null
    /**
     * Kept from the ConnectMessage so every repeated /meta/connect reuses the same fields.
     */
    @Volatile private var connectFields = BayeuxOptionalFields()

    /** True between a successful handshake and the next disconnect or socket failure. */
    val isConnected = AtomicBoolean(false)

    fun addListener(listener: FayeClientListener) {
        listeners.add(listener)
    }

    fun removeSubscriber(listener: FayeClientListener) = removeListener(listener)

    fun removeListener(listener: FayeClientListener) {
        listeners.remove(listener)
    }

    /** Sends [message], as the connection lifecycle jobs name it. */
    fun publish(message: BayeuxMessage) = send(message)

    fun send(message: BayeuxMessage) {
        when (message) {
            is ConnectMessage -> connect(message)
            is SubscribeMessage -> write(meta("/meta/subscribe", message.optionalFields) { put("subscription", message.channel) })
            is UnsubscribeMessage -> write(meta("/meta/unsubscribe", message.optionalFields) { put("subscription", message.channel) })
            is DisconnectMessage -> disconnect(message)
        }
    }

    private fun connect(message: ConnectMessage) {
        // While a socket is open or opening, another connect does nothing; disconnect, a close or
        // a failure must clear webSocket first.
        if (webSocket != null) return
        connectFields = message.connectOptionalFields
        // An empty list of connection types is sent as just "websocket".
        val types = message.supportedConnectionTypes.ifEmpty { listOf("websocket") }
        val handshake = meta("/meta/handshake", message.handshakeOptionalFields) {
            put("version", "1.0")
            put("supportedConnectionTypes", buildJsonArray { types.forEach { add(JsonPrimitive(it)) } })
        }
        // The handshake is not sent here but by SocketListener.onOpen, once the socket is up.
        webSocket = httpClient.newWebSocket(Request.Builder().url(serverUrl).build(), SocketListener(handshake))
    }

    private fun disconnect(message: DisconnectMessage) {
        val socket = webSocket ?: return
        // /meta/disconnect goes out only after a handshake gave a clientId; 1000 is the
        // normal-closure code.
        if (clientId != null) socket.send(meta("/meta/disconnect", message.optionalFields) {}.toString())
        socket.close(1000, null)
        // State is cleared right away, so the later onClosed for this socket no longer matches
        // webSocket and does not run closed() a second time.
        closed()
    }

    /** Marks the connection gone and tells the listeners once. */
    private fun closed() {
        webSocket = null
        clientId = null
        // getAndSet makes onDisconnected fire only after a successful handshake, and only once if
        // a disconnect and a failure race.
        if (isConnected.getAndSet(false)) listeners.forEach { it.onDisconnected() }
    }

    private fun write(message: JsonObject) {
        // With no socket, before connect or after close, the message is simply not sent.
        webSocket?.send(message.toString())
    }

    private fun meta(channel: String, fields: BayeuxOptionalFields, body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit): JsonObject =
        buildJsonObject {
            put("channel", channel)
            // An id the caller gave wins over the counter.
            put("id", fields.id ?: nextId.incrementAndGet().toString())
            clientId?.let { put("clientId", it) }
            // ext text that parses as JSON is embedded as JSON, so {"a":1} becomes an object; text
            // that does not parse, such as abc, is sent as a JSON string.
            fields.ext?.let { put("ext", runCatching { json.parseToJsonElement(it) }.getOrElse { JsonPrimitive(fields.ext) }) }
            body()
        }

    private fun sendConnect() {
        write(meta("/meta/connect", connectFields) { put("connectionType", "websocket") })
    }

    /** Handles one Bayeux message from the server. */
    private fun receive(message: JsonObject) {
        val channel = message["channel"]?.jsonPrimitive?.contentOrNull ?: return
        // A missing or non-boolean successful field counts as a failure.
        val successful = message["successful"]?.jsonPrimitive?.booleanOrNull ?: false
        val subscription = message["subscription"]?.jsonPrimitive?.contentOrNull ?: ""
        val error = message["error"]?.jsonPrimitive?.contentOrNull
        when (channel) {
            "/meta/handshake" ->
                if (successful) {
                    // clientId is stored before sendConnect so the first /meta/connect carries it,
                    // and isConnected is true before listeners hear onConnected.
                    clientId = message["clientId"]?.jsonPrimitive?.contentOrNull
                    sendConnect()
                    isConnected.set(true)
                    listeners.forEach { it.onConnected() }
                } else {
                    listeners.forEach { it.onError(FayeClientError.HANDSHAKE_FAILED, IllegalStateException(error)) }
                }
            // The server answers a connect when it has nothing more to say; asking again keeps
            // the connection open.
            "/meta/connect" -> if (successful && webSocket != null) sendConnect()
            "/meta/subscribe" ->
                if (successful) listeners.forEach { it.onSubscribed(subscription) }
                else listeners.forEach { it.onError(FayeClientError.SUBSCRIBE_FAILED, IllegalStateException(error)) }
            "/meta/unsubscribe" ->
                if (successful) listeners.forEach { it.onUnsubscribed(subscription) }
                else listeners.forEach { it.onError(FayeClientError.UNSUBSCRIBE_FAILED, IllegalStateException(error)) }
            "/meta/disconnect" -> Unit
            else -> message["data"]?.let { data -> listeners.forEach { it.onMessage(channel, data.toString()) } }
        }
    }

    private inner class SocketListener(private val handshake: JsonObject) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send(handshake.toString())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // The server may batch several messages in one array.
            val messages: List<JsonElement> = try {
                // A lone object is wrapped in a one-element list so both forms go through the same
                // loop.
                when (val element = json.parseToJsonElement(text)) {
                    is JsonArray -> element
                    else -> listOf(element)
                }
            } catch (e: Exception) {
                // If the frame does not parse, it is reported as malformed and none of it is
                // delivered.
                listeners.forEach { it.onError(FayeClientError.MALFORMED_MESSAGE, e) }
                return
            }
            // Batch elements that are not objects are skipped without an error.
            messages.forEach { element -> (element as? JsonObject)?.let { receive(it.jsonObject) } }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            listeners.forEach { it.onClose() }
            // Only the close of the current socket resets state, so a socket that disconnect
            // already dropped cannot wipe a newer connection.
            if (this@FayeClient.webSocket === webSocket) closed()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Failures of a socket that is no longer current are neither reported nor allowed to
            // reset state.
            if (this@FayeClient.webSocket !== webSocket) return
            listeners.forEach { it.onError(FayeClientError.CONNECTION_FAILED, t) }
            closed()
        }
    }
}
