// Stand-in for the customer-messaging backend that the embedded SDK talks to (a hosted service that can't be
// had): the integration's settings, users, conversations, messages and uploads over REST, and the realtime
// Faye/Bayeux websocket, on one loopback port chosen at start, state in memory. One port serves both, so the
// SDK's base URL setting alone points the REST client (baseUrl) and the realtime client (fayeUrl) at it; the
// JDK's HttpServer can't hand a connection over to a websocket, so HTTP/1.1 and the websocket frames are read here.
//
// REST (JSON; times are seconds since the epoch), under v2/apps/{appId}; a call under appusers/{id} (and the push
// token's) carries that user's credentials, "Authorization: Basic base64(id:sessionToken)" or "Bearer JWT", or gets 401:
//   POST appusers                       create an anonymous user {client, conversation?}: user answer with a sessionToken
//   POST login                          log in with "Authorization: Bearer JWT" {client}: 401 for a JWT not signed with
//                                       the app's key, 403 for an expired one
//   GET  appusers/{id}/conversation     the user's default conversation (the first one started)
//   GET|PATCH appusers/{id}             the user answer; PATCH takes ?userId= and {locale, givenName, surname, email,
//                                       properties}, and answers with the user's latest conversation too
//   POST appusers/{id}/logout           {client}: the client is dropped and the session token ends
//   GET  appusers/{id}/conversations    ?limit=&offset= (offset is the nextCursor of the page before); each with its messages since the user's last read and its last message
//   POST appusers/{id}/conversations    start one {type, intent, client, text?, metadata?}
//   GET|POST|PUT .../conversations/{c}  get (latest page of messages), create with that id {title}, update {metadata}
//   GET|POST .../conversations/{c}/messages   older messages ?before=RECEIVED, or send {author, message}
//   POST .../conversations/{c}/activity  {activity: {type}}: typing:start/stop, conversation:read (marks it read)
//   POST .../conversations/{c}/postback  {author, postback: {actionId}}: 400 unless a message (or its carousel item) there has that action
//   POST .../conversations/{c}/files     multipart author, message, source: answers {id} and publishes the message
//   GET  appusers/{id}/conversationStarters
// and PUT v2/appusers/{id}/pushToken {token}, GET uploads/{file}/{name}, GET v2/integrations/{integrationId}/settings,
// POST v2/integrations/{integrationId}/events (an analytics event); the help centre: GET api/v2/brands.json,
// hc/{locale}/articles/{id}-{slug} (the page), api/v2/help_center/articles/{id}/attachments.json.
// Realtime: ws .../faye; a user subscribes to /sdk/apps/{appId}/appusers/{id} with ext {appUserId, sessionToken|jwt}
// and gets {"events": [...]} there (message, activity).
package messagingserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.Closeable
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MessagingServer(val appId: String = "app1", val integrationId: String = "int1") : Closeable {
    class User(val id: String, var externalId: String?, var sessionToken: String?) {
        var locale: String? = null
        var pushToken: String? = null
        var profile = JsonObject(emptyMap())
        val properties = LinkedHashMap<String, JsonElement>()
        val clients = LinkedHashMap<String, JsonObject>()
    }

    class Conversation(val id: String, val type: String, var displayName: String?) {
        /** Each participant's user id and when they last read. */
        val participants = LinkedHashMap<String, Double?>()
        val metadata = LinkedHashMap<String, JsonElement>()
        val messages = CopyOnWriteArrayList<JsonObject>()
        /** The activity types the users sent, in order. */
        val activities = ArrayList<String>()
        /** The ids of the postback actions the users pressed, in order. */
        val postbacks = ArrayList<String>()
        var businessLastRead: Double? = null
        /** The first conversation a user starts is their default one. */
        var isDefault = false
        var lastUpdatedAt = now()
    }

    private class Request(val method: String, val path: List<String>, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
        fun json() = if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(body.decodeToString()).jsonObject
    }

    private class Reply(val status: Int, val body: JsonElement = JsonObject(emptyMap()), val bytes: ByteArray? = null, val type: String = "application/json")

    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val threads = Executors.newCachedThreadPool { Thread(it, "messaging-server").apply { isDaemon = true } }
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "messaging-server-timer").apply { isDaemon = true } }
    private val key = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private val sessions = CopyOnWriteArrayList<FayeSession>()
    val uploads = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private var failSends = 0
    private var lateSend = false

    val users = ConcurrentHashMap<String, User>()
    val conversations = ConcurrentHashMap<String, Conversation>()
    /** How many messages a conversation answer and an older-messages page hold. */
    @Volatile var pageSize = 20
    /** How long the realtime connect waits before it is answered, as a long poll's does. */
    @Volatile var connectHoldMillis = 30_000L
    /** Whether the integration's settings turn messaging on and let users start conversations; [failSettings] makes the settings answer 500. */
    @Volatile var messagingEnabled = true
    @Volatile var creationEnabled = true
    @Volatile var failSettings = false
    /** Whether a conversation's messages (its load and older pages) answer 500. */
    @Volatile var failConversationLoads = false
    /** How many of the next loads (a conversation's, or a page of the conversations list) wait, once their answer is made, until a message is stored (their answer is stale then). */
    @Volatile var holdNextLoads = 0
    /** Whether each realtime event goes out second in its batch, behind the business's typing:start. */
    @Volatile var batchBehindTyping = false
    /** Whether the conversations list's later pages (an offset past 0) answer 500. */
    @Volatile var failListPages = false
    /** The analytics events the SDK reported, in order. */
    val events = CopyOnWriteArrayList<JsonObject>()
    /** The help centre's articles by id: title, body and attachment file names (see [addArticle]). */
    private val articles = ConcurrentHashMap<Long, Triple<String, String, List<String>>>()

    val baseUrl get() = "http://127.0.0.1:${socket.localPort}/"
    val fayeUrl get() = "ws://127.0.0.1:${socket.localPort}/faye"
    val settingsUrl get() = "${baseUrl}v2/integrations/$integrationId/settings"
    /** The channel key an app is given: base64 of {"settingsUrl": ...}. */
    val channelKey get() = Base64.getEncoder().encodeToString(buildJsonObject { put("settingsUrl", settingsUrl) }.toString().toByteArray())

    fun start(): MessagingServer = apply { threads.execute(::accept) }

    override fun close() {
        socket.close()
        dropConnections()
        threads.shutdownNow()
        timer.shutdownNow()
    }

    /** A help-centre article, served at hc/{locale}/articles/{id}-{slug} with its attachments. */
    fun addArticle(id: Long, title: String, body: String, vararg attachments: String) { articles[id] = Triple(title, body, attachments.toList()) }

    /** The next [count] message sends answer 500 and store nothing. */
    @Synchronized fun failNextSend(count: Int = 1) { failSends = count }

    /** The next message send is answered a second after its realtime event is published. */
    @Synchronized fun answerNextSendLate() { lateSend = true }

    /**
     * A business reply in the conversation, published to its users; gives the message id. With [postbackId] it offers that
     * postback action; [fields] are the message's other fields (its type, media, actions...).
     */
    @Synchronized fun pushMessage(conversationId: String, text: String, postbackId: String? = null, fields: Map<String, JsonElement> = emptyMap()): String =
        addMessage(conversations.getValue(conversationId), JsonObject(buildJsonObject {
            put("authorId", "business"); put("role", "business"); put("name", "Agent"); put("type", "text"); put("text", text)
            if (postbackId != null) put("actions", buildJsonArray {
                add(buildJsonObject { put("_id", postbackId); put("type", "postback"); put("text", text); put("payload", postbackId) })
            })
        } + fields))["id"].str()!!

    /** Publishes the conversation's latest message again, as a realtime event sent twice would. */
    @Synchronized fun republishLast(conversationId: String) {
        val conversation = conversations.getValue(conversationId)
        conversation.messages.lastOrNull()?.let { publish(conversation, messageEvent(conversation, it)) }
    }

    /** A business activity (typing:start, typing:stop, conversation:read) published to the conversation's users. */
    @Synchronized fun pushActivity(conversationId: String, type: String) {
        val conversation = conversations.getValue(conversationId)
        if (type == "conversation:read") conversation.businessLastRead = now()
        publish(conversation, activityEvent(conversation, "business", null, type))
    }

    /** A conversation the business starts with the user [userId], told to them over the realtime channel; gives its id. */
    @Synchronized fun addConversation(userId: String, displayName: String): String {
        val conversation = Conversation(newId(), "personal", displayName)
        conversation.participants[userId] = null
        conversations[conversation.id] = conversation
        publish(conversation, buildJsonObject { put("type", "conversation:added"); put("conversation", buildJsonObject { put("id", conversation.id) }) })
        return conversation.id
    }

    /** Closes every realtime connection at once, as a network drop would, or [normally] with a websocket close. */
    fun dropConnections(normally: Boolean = false) = sessions.forEach { if (normally) it.close() else it.socket.close() }

    /** A JWT for the user with [externalId], signed with the app's key. */
    fun jwt(externalId: String, expired: Boolean = false): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT","kid":"$appId"}""".toByteArray())
        val claims = buildJsonObject {
            put("scope", "user"); put("external_id", externalId)
            if (expired) put("exp", System.currentTimeMillis() / 1000 - 60)
        }
        val body = encoder.encodeToString(claims.toString().toByteArray())
        return "$header.$body.${encoder.encodeToString(sign("$header.$body"))}"
    }

    private fun sign(text: String) = Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(text.toByteArray())

    /** The JWT's claims, or the status that refuses it: 401 when it is not ours, 403 when it has expired. */
    private fun verify(jwt: String?): Pair<JsonObject?, Int> {
        val parts = jwt?.split('.')?.takeIf { it.size == 3 } ?: return null to 401
        val signature = runCatching { Base64.getUrlDecoder().decode(parts[2]) }.getOrNull()
        if (signature == null || !MessageDigest.isEqual(signature, sign("${parts[0]}.${parts[1]}"))) return null to 401
        val claims = Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject
        val exp = (claims["exp"] as? JsonPrimitive)?.longOrNull
        if (claims["external_id"].str() == null) return null to 401
        return if (exp != null && exp * 1000 < System.currentTimeMillis()) null to 403 else claims to 200
    }

    /** Whether [jwt] is a valid one of [user]'s. */
    private fun isTheirs(jwt: String?, user: User) = verify(jwt).first?.get("external_id").str().let { it != null && it == user.externalId }

    private fun accept() {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { return }
            threads.execute { runCatching { serve(client) }; client.close() }
        }
    }

    /** Answers HTTP requests on one connection until it closes, or hands it to the websocket. */
    private fun serve(client: Socket) {
        val input = DataInputStream(client.getInputStream().buffered())
        val out = client.getOutputStream()
        while (true) {
            val lines = readHead(input)?.split("\r\n") ?: return
            val (method, target) = lines[0].split(" ")
            val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            if (headers["upgrade"].equals("websocket", ignoreCase = true)) return FayeSession(client, input, out).run(headers["sec-websocket-key"]!!)
            val body = ByteArray(headers["content-length"]?.toInt() ?: 0).also { input.readFully(it) }
            val uri = URI(target)
            val query = uri.rawQuery?.split('&')?.associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }.orEmpty()
            val reply = try {
                synchronized(this) { route(Request(method, uri.path.trim('/').split('/'), query, headers, body)) }
            } catch (e: Exception) {
                error(400, e.toString())
            }
            val bytes = reply.bytes ?: reply.body.toString().toByteArray()
            out.write("HTTP/1.1 ${reply.status} ${if (reply.status < 400) "OK" else "Error"}\r\nContent-Type: ${reply.type}\r\nContent-Length: ${bytes.size}\r\n\r\n".toByteArray())
            out.write(bytes)
            out.flush()
        }
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    private fun readHead(input: InputStream): String? {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return null)
        return head.toString()
    }

    private fun route(r: Request): Reply {
        val p = r.path
        fun at(vararg pattern: String) = p.size == pattern.size && pattern.indices.all { pattern[it] == "*" || pattern[it] == p[it] }
        return when {
            r.method == "GET" && at("v2", "integrations", integrationId, "settings") -> if (failSettings) error(500, "Settings unavailable") else Reply(200, settings())
            r.method == "POST" && at("v2", "integrations", integrationId, "events") -> Reply(201).also { events.add(r.json()) }
            r.method == "GET" && at("api", "v2", "brands.json") -> Reply(200, buildJsonObject {
                put("brands", buildJsonArray { add(buildJsonObject { put("id", 1); put("channel_id", integrationId); put("subdomain", appId); put("host_mapping", "127.0.0.1") }) })
            })
            r.method == "GET" && at("hc", "*", "articles", "*") -> articles[p[3].substringBefore('-').toLongOrNull()]
                ?.let { (title, body) -> Reply(200, bytes = "<html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>".toByteArray(), type = "text/html") }
                ?: error(404, "no such article")
            r.method == "GET" && at("api", "v2", "help_center", "articles", "*", "attachments.json") -> {
                val id = p[4].toLongOrNull() ?: -1
                val (_, _, files) = articles[id] ?: return error(404, "no such article")
                Reply(200, buildJsonObject { put("article_attachments", JsonArray(files.mapIndexed { i, name -> buildJsonObject {
                    put("id", i + 1); put("article_id", id); put("file_name", name); put("display_file_name", name); put("content_type", "application/octet-stream")
                    put("content_url", "${baseUrl}hc/article_attachments/${i + 1}/$name")
                } })) })
            }
            r.method == "GET" && at("uploads", "*", "*") ->
                uploads[p[1]]?.let { (type, bytes) -> Reply(200, bytes = bytes, type = type) } ?: error(404, "no such file")
            r.method == "PUT" && at("v2", "appusers", "*", "pushToken") -> {
                val user = users[p[2]] ?: return error(404, "no such user")
                if (!signedIn(r, user)) return error(401, "not signed in")
                user.pushToken = r.json()["token"].str()
                Reply(200)
            }
            p.size < 4 || p[0] != "v2" || p[1] != "apps" || p[2] != appId -> error(404, "no such path")
            r.method == "POST" && at("v2", "apps", "*", "appusers") -> {
                val user = User(newId(), null, newId())
                val body = r.json()
                (body["client"] as? JsonObject)?.let { user.clients[it["id"].str()!!] = it }
                users[user.id] = user
                (body["conversation"] as? JsonObject)?.let { start(user, it) }
                Reply(201, userAnswer(user))
            }
            r.method == "POST" && at("v2", "apps", "*", "login") -> {
                val (claims, status) = verify(r.headers["authorization"]?.removePrefix("Bearer "))
                val externalId = claims?.get("external_id").str() ?: return error(status, "invalid JWT")
                val user = users.values.firstOrNull { it.externalId == externalId } ?: User(newId(), externalId, null).also { users[it.id] = it }
                (r.json()["client"] as? JsonObject)?.let { user.clients[it["id"].str()!!] = it }
                Reply(200, userAnswer(user))
            }
            p[3] == "appusers" && p.size >= 5 -> users[p[4]]?.let { if (signedIn(r, it)) userRoute(r, it, p.drop(5)) else error(401, "not signed in") } ?: error(404, "no such user")
            else -> error(404, "no such path")
        }
    }

    /** Whether the request carries the user's credentials: "Basic" base64 of id:sessionToken, or "Bearer" a JWT of theirs. */
    private fun signedIn(r: Request, user: User): Boolean {
        val (scheme, value) = r.headers["authorization"].orEmpty().split(' ', limit = 2) + ""
        return when (scheme) {
            "Basic" -> user.sessionToken != null && runCatching { Base64.getDecoder().decode(value).decodeToString() }.getOrNull() == "${user.id}:${user.sessionToken}"
            "Bearer" -> isTheirs(value, user)
            else -> false
        }
    }

    private fun userRoute(r: Request, user: User, p: List<String>): Reply {
        val path = (listOf(r.method) + p.map { if (conversations.containsKey(it)) "{c}" else it }).joinToString(" ")
        val conversation = p.getOrNull(1)?.let { conversations[it] }
        if (conversation != null && user.id !in conversation.participants) return error(404, "no such conversation")
        return when (path) {
            "GET" -> Reply(200, userAnswer(user))
            "PATCH" -> {
                val body = r.json()
                r.query["userId"]?.let { user.externalId = it }
                body["locale"].str()?.let { user.locale = it }
                (body["properties"] as? JsonObject)?.let { user.properties.putAll(it) }
                user.profile = JsonObject(user.profile + body.filterKeys { it in listOf("givenName", "surname", "email") })
                val latest = conversationsOf(user).firstOrNull()
                Reply(200, JsonObject(userAnswer(user) + (latest?.let { conversationAnswer(it) } ?: emptyMap())))
            }
            "POST logout" -> {
                user.clients.remove((r.json()["client"] as? JsonObject)?.get("id").str())
                user.sessionToken = null
                Reply(200)
            }
            "GET conversation" -> conversationsOf(user).firstOrNull { it.isDefault }?.let { Reply(200, conversationAnswer(it)) } ?: error(404, "no default conversation")
            "GET conversationStarters" -> Reply(200, buildJsonObject { put("messages", JsonArray(emptyList())); put("enabled", false); put("hidden", false) })
            "GET conversations" -> {
                val all = conversationsOf(user)
                val offset = r.query["offset"]?.toInt() ?: 0
                if (failListPages && offset > 0) return error(500, "Page unavailable")
                val end = minOf(all.size, offset + (r.query["limit"]?.toInt() ?: pageSize))
                held(Reply(200, buildJsonObject {
                    put("conversations", JsonArray(all.subList(offset, end).map { JsonObject(conversationJson(it) + ("messages" to JsonArray(unreadAndLast(it, user)))) }))
                    put("conversationsPagination", buildJsonObject {
                        put("hasMore", end < all.size)
                        put("nextCursor", if (end < all.size) end.toString() else null)
                    })
                }))
            }
            "POST conversations" -> Reply(201, conversationAnswer(start(user, r.json())))
            "GET conversations {c}", "POST conversations {c}" -> Reply(200, conversationAnswer(conversation!!))
            "PUT conversations {c}" -> {
                (r.json()["metadata"] as? JsonObject)?.let { conversation!!.metadata.putAll(it) }
                Reply(200, conversationAnswer(conversation!!))
            }
            "GET conversations {c} messages" -> {
                if (failConversationLoads) return error(500, "Conversation unavailable")
                val before = r.query["before"]?.toDouble() ?: Double.MAX_VALUE
                held(Reply(200, conversationAnswer(conversation!!, conversation.messages.filter { it["received"].number()!! < before })))
            }
            "POST conversations {c} messages" -> {
                if (failSends > 0) return error(500, "send failed").also { failSends-- }
                val body = r.json()
                val message = body["message"]!!.jsonObject
                val added = addMessage(conversation!!, byUser(user, body, message))
                if (lateSend) (this as Object).wait(1000).also { lateSend = false }
                Reply(201, buildJsonObject { put("messages", JsonArray(listOf(added))) })
            }
            "POST conversations {c} activity" -> {
                val type = r.json()["activity"]!!.jsonObject["type"].str()!!
                conversation!!.activities.add(type)
                if (type == "conversation:read") conversation.participants[user.id] = now()
                publish(conversation, activityEvent(conversation, "appUser", user.id, type), except = user.id)
                Reply(200)
            }
            "POST conversations {c} postback" -> {
                val actionId = r.json()["postback"]!!.jsonObject["actionId"].str()!!
                val offered = conversation!!.messages.flatMap { m -> listOf(m) + ((m["items"] as? JsonArray)?.map { it.jsonObject } ?: emptyList()) }
                    .any { m -> (m["actions"] as? JsonArray)?.any { it.jsonObject["_id"].str() == actionId } == true }
                if (!offered) return error(400, "no such action")
                conversation.postbacks.add(actionId)
                Reply(200)
            }
            "POST conversations {c} files" -> {
                val parts = multipart(r)
                val source = parts.getValue("source")
                val fileId = newId()
                uploads[fileId] = source.type to source.bytes
                val body = buildJsonObject {
                    put("author", Json.parseToJsonElement(parts.getValue("author").bytes.decodeToString()))
                }
                val fields = buildJsonObject {
                    put("type", if (source.type.startsWith("image/")) "image" else "file")
                    put("mediaUrl", "${baseUrl}uploads/$fileId/${source.filename}")
                    put("mediaType", source.type)
                    put("mediaSize", source.bytes.size)
                    put("altText", source.filename)
                    parts["message"]?.let { put("metadata", Json.parseToJsonElement(it.bytes.decodeToString()).jsonObject["metadata"] ?: JsonNull) }
                }
                // Published a moment after the answer, once the uploader waits for it on its channel.
                val message = addMessage(conversation!!, byUser(user, body, fields), publishAfterMillis = 500)
                Reply(201, buildJsonObject { put("id", message["id"]!!) })
            }
            else -> if (r.method == "POST" && p.size == 2 && p[0] == "conversations") {
                val created = Conversation(p[1], "personal", r.json()["title"].str())
                created.isDefault = conversationsOf(user).isEmpty()
                created.participants[user.id] = null
                conversations[created.id] = created
                Reply(201, conversationAnswer(created))
            } else {
                error(404, "no such path")
            }
        }
    }

    /** [answer], given once a message is stored while [holdNextLoads] counts loads to hold. */
    private fun held(answer: Reply): Reply {
        if (holdNextLoads > 0) {
            holdNextLoads--
            (this as Object).wait(10_000)
        }
        return answer
    }

    /** Starts a conversation of the user; a proactive start opens with the business message it answers. */
    private fun start(user: User, body: JsonObject): Conversation {
        val conversation = Conversation(newId(), body["type"].str() ?: "personal", null)
        conversation.isDefault = conversationsOf(user).isEmpty()
        conversation.participants[user.id] = null
        (body["metadata"] as? JsonObject)?.let { conversation.metadata.putAll(it) }
        conversations[conversation.id] = conversation
        body["text"].str()?.takeIf { it.isNotEmpty() }?.let {
            addMessage(conversation, buildJsonObject { put("authorId", "business"); put("role", "business"); put("type", "text"); put("text", it) })
        }
        return conversation
    }

    /** The fields of a message the user sends: its author and the client it comes from (the client's message id, the author's integrationId, as the source's sessionId). */
    private fun byUser(user: User, body: JsonObject, message: JsonObject): JsonObject {
        val author = body["author"]?.jsonObject
        val client = author?.get("client") as? JsonObject
        return JsonObject(message + buildJsonObject {
            put("authorId", user.id)
            put("role", message["role"].str() ?: "appUser")
            put("source", buildJsonObject {
                put("id", client?.get("id").str()); put("type", client?.get("platform").str() ?: "android"); put("sessionId", author?.get("integrationId").str())
            })
        })
    }

    /** Stores a message with an id and a received time after the ones before it, and publishes it. */
    private fun addMessage(conversation: Conversation, fields: JsonObject, publishAfterMillis: Long = 0): JsonObject {
        val last = conversation.messages.lastOrNull()?.get("received").number() ?: 0.0
        val received = maxOf(now(), last + 0.001)
        val message = JsonObject(MESSAGE_FIELDS.associateWith { JsonNull } + fields + mapOf("id" to JsonPrimitive(newId()), "received" to JsonPrimitive(received)))
        conversation.messages.add(message)
        conversation.lastUpdatedAt = received
        (this as Object).notifyAll()
        val event = messageEvent(conversation, message)
        if (publishAfterMillis == 0L) publish(conversation, event)
        else timer.schedule({ synchronized(this) { publish(conversation, event) } }, publishAfterMillis, TimeUnit.MILLISECONDS)
        return message
    }

    private fun messageEvent(conversation: Conversation, message: JsonObject) =
        buildJsonObject { put("type", "message"); put("conversation", buildJsonObject { put("id", conversation.id) }); put("message", message) }

    private fun activityEvent(conversation: Conversation, role: String, userId: String?, type: String) = buildJsonObject {
        put("type", "activity")
        put("conversation", buildJsonObject { put("id", conversation.id); put("appMakerLastRead", conversation.businessLastRead) })
        put("activity", buildJsonObject {
            put("role", role); put("type", type); put("appUserId", userId)
            put("data", buildJsonObject { if (role == "business") put("name", "Agent"); if (type == "conversation:read") put("lastRead", now()) })
        })
    }

    /** Sends the event to each realtime connection subscribed to a participant's channel. */
    private fun publish(conversation: Conversation, event: JsonObject, except: String? = null) {
        for (userId in conversation.participants.keys - setOfNotNull(except)) {
            val channel = "/sdk/apps/$appId/appusers/$userId"
            val message = buildJsonArray {
                add(buildJsonObject { put("channel", channel); put("id", newId()); put("data", buildJsonObject { put("events", JsonArray(listOfNotNull(activityEvent(conversation, "business", null, "typing:start").takeIf { batchBehindTyping }, event))) }) })
            }
            sessions.filter { channel in it.channels }.forEach { it.send(message) }
        }
    }

    private fun conversationsOf(user: User) = conversations.values.filter { user.id in it.participants }.sortedByDescending { it.lastUpdatedAt }

    private fun conversationJson(c: Conversation) = buildJsonObject {
        put("id", c.id); put("displayName", c.displayName); put("type", c.type); put("isDefault", c.isDefault)
        put("status", "active"); put("appMakerLastRead", c.businessLastRead); put("lastUpdatedAt", c.lastUpdatedAt)
        put("participants", JsonArray(c.participants.map { (userId, lastRead) ->
            buildJsonObject { put("id", "p$userId"); put("appUserId", userId); put("lastRead", lastRead) }
        }))
        put("metadata", JsonObject(c.metadata))
    }

    /** What a list page carries of a conversation: its messages since the user's last read, and its last message in any case. */
    private fun unreadAndLast(c: Conversation, user: User): List<JsonObject> {
        val lastRead = c.participants[user.id] ?: 0.0
        return c.messages.filterIndexed { i, m -> i == c.messages.lastIndex || m["received"].number()!! > lastRead }
    }

    /** The conversation with the latest page of [messages]. */
    private fun conversationAnswer(c: Conversation, messages: List<JsonObject> = c.messages) = buildJsonObject {
        put("conversation", conversationJson(c))
        put("messages", JsonArray(messages.takeLast(pageSize)))
        put("hasPrevious", messages.size > pageSize)
    }

    private fun userAnswer(user: User) = buildJsonObject {
        put("appUser", buildJsonObject {
            put("id", user.id); put("userId", user.externalId)
            listOf("givenName", "surname", "email").forEach { put(it, user.profile[it] ?: JsonNull) }
            put("locale", user.locale); put("signedUpAt", null as String?)
            put("clients", JsonArray(user.clients.values.toList())); put("pendingClients", JsonArray(emptyList()))
            put("properties", JsonObject(user.properties))
        })
        put("appUsers", JsonObject(emptyMap()))
        put("sessionToken", user.sessionToken)
        put("conversations", JsonArray(conversationsOf(user).map { conversationJson(it) }))
        put("conversationsPagination", buildJsonObject { put("hasMore", false) })
        put("settings", buildJsonObject {
            put("realtime", buildJsonObject {
                put("enabled", true); put("baseUrl", fayeUrl); put("retryInterval", 5); put("maxConnectionAttempts", 5); put("connectionDelay", 0)
            })
            put("typing", buildJsonObject { put("enabled", true) })
        })
    }

    /** The integration's settings that the SDK fetches from the channel key's settings URL. */
    private fun settings() = buildJsonObject {
        put("enabled", true)
        put("title", "Messaging")
        put("messaging", buildJsonObject { put("integrationId", integrationId); put("enabled", messagingEnabled); put("title", "Messaging") })
        put("config", buildJsonObject {
            put("app", buildJsonObject {
                put("id", appId); put("status", "active"); put("name", "Messaging")
                put("settings", buildJsonObject { put("enabled", true); put("isMultiConvoEnabled", true); put("multiAttachments", true) })
            })
            put("baseUrl", buildJsonObject { put("android", baseUrl) })
            put("integration", buildJsonObject { put("id", integrationId); put("listEnabled", true); put("creationEnabled", creationEnabled) })
            put("restRetryPolicy", buildJsonObject {
                put("intervals", buildJsonObject { put("regular", 60); put("aggressive", 15) }); put("backoffMultiplier", 2); put("maxRetries", 5)
            })
        })
    }

    private fun error(status: Int, description: String) =
        Reply(status, buildJsonObject { put("error", buildJsonObject { put("code", status.toString()); put("description", description) }) })

    private class Part(val type: String, val filename: String?, val bytes: ByteArray)

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(r: Request): Map<String, Part> {
        val boundary = "--" + r.headers.getValue("content-type").substringAfter("boundary=").trim('"')
        // ISO-8859-1 keeps one char per byte, so the parts are cut from the text and turned back into bytes.
        return String(r.body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).associate { section ->
            val head = section.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1]
            val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("Content-Type: *(.+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
            name to Part(type, filename, section.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    /** One realtime client: the websocket's frames carry Bayeux messages. */
    private inner class FayeSession(val socket: Socket, private val input: DataInputStream, private val out: OutputStream) {
        val clientId = newId()
        val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()

        fun run(key: String) {
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            out.flush()
            sessions.add(this)
            try {
                while (true) {
                    val first = input.read()
                    if (first < 0) return
                    var length = (input.read() and 0x7f).toLong()
                    if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                    val mask = ByteArray(4).also { input.readFully(it) }
                    val data = ByteArray(length.toInt()).also { input.readFully(it) }
                    for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                    when (first and 0x0f) {
                        8 -> return frame(8, data)
                        9 -> frame(10, data)
                        1 -> {
                            val messages = when (val element = Json.parseToJsonElement(data.decodeToString())) {
                                is JsonArray -> element.map { it.jsonObject }
                                else -> listOf(element.jsonObject)
                            }
                            val replies = synchronized(this@MessagingServer) { messages.mapNotNull(::bayeux) }
                            if (replies.isNotEmpty()) send(JsonArray(replies))
                        }
                    }
                }
            } finally {
                sessions.remove(this)
                socket.close()
            }
        }

        /** The answer to one Bayeux message; null for a connect, which is answered later. */
        private fun bayeux(message: JsonObject): JsonObject? {
            val channel = message["channel"].str()
            val fields = LinkedHashMap<String, JsonElement>(mapOf("channel" to JsonPrimitive(channel), "id" to (message["id"] ?: JsonNull)))
            fun answer(successful: Boolean, vararg more: Pair<String, Any?>) = JsonObject(fields + ("successful" to JsonPrimitive(successful)) +
                more.map { (k, v) -> k to if (v is JsonElement) v else JsonPrimitive(v?.toString()) })
            if (channel != "/meta/handshake" && message["clientId"].str() != clientId) {
                return answer(false, "error" to "401::Unknown client", "advice" to buildJsonObject { put("reconnect", "handshake") })
            }
            return when (channel) {
                "/meta/handshake" -> answer(true, "clientId" to clientId, "version" to "1.0", "supportedConnectionTypes" to buildJsonArray { add(JsonPrimitive("websocket")) })
                "/meta/connect" -> {
                    val reply = answer(true, "advice" to buildJsonObject { put("reconnect", "retry"); put("interval", 0) })
                    timer.schedule({ if (this in sessions) send(JsonArray(listOf(reply))) }, connectHoldMillis, TimeUnit.MILLISECONDS)
                    null
                }
                "/meta/subscribe" -> {
                    val subscription = message["subscription"].str()
                    if (subscription != null && allowed(subscription, message["ext"] as? JsonObject)) {
                        channels.add(subscription)
                        answer(true, "subscription" to subscription)
                    } else {
                        answer(false, "subscription" to subscription, "error" to "403::Forbidden")
                    }
                }
                "/meta/unsubscribe" -> answer(channels.remove(message["subscription"].str()), "subscription" to message["subscription"])
                "/meta/disconnect" -> answer(true).also { channels.clear() }
                else -> answer(false, "error" to "403::Publishing is not allowed")
            }
        }

        /** A user's channel is open to that user's session token or to a JWT of theirs. */
        private fun allowed(channel: String, ext: JsonObject?): Boolean {
            val user = users[channel.removePrefix("/sdk/apps/$appId/appusers/")] ?: return false
            if (ext == null || channel != "/sdk/apps/$appId/appusers/${user.id}" || ext["appUserId"].str() != user.id) return false
            val token = ext["sessionToken"].str()
            return if (token != null) token == user.sessionToken else isTheirs(ext["jwt"].str(), user)
        }

        fun send(messages: JsonArray) = runCatching { frame(1, messages.toString().toByteArray()) }

        /** Starts a normal close (code 1000); the client's close answers it. */
        fun close() = runCatching { frame(8, byteArrayOf(3, 0xe8.toByte())) }

        private fun frame(opcode: Int, data: ByteArray) = synchronized(out) {
            out.write(0x80 or opcode)
            when {
                data.size < 126 -> out.write(data.size)
                data.size < 65536 -> { out.write(126); out.write(data.size shr 8); out.write(data.size and 0xff) }
                else -> { out.write(127); out.write(ByteArray(4)); out.write(java.nio.ByteBuffer.allocate(4).putInt(data.size).array()) }
            }
            out.write(data)
            out.flush()
        }
    }

    private companion object {
        val MESSAGE_FIELDS = listOf(
            "subroles", "name", "avatarUrl", "text", "textFallback", "altText", "payload", "metadata", "mediaUrl", "mediaType",
            "mediaSize", "coordinates", "location", "actions", "items", "displaySettings", "blockChatInput", "fields",
            "quotedMessageId", "source", "attachmentId", "htmlText",
        )

        fun now() = System.currentTimeMillis() / 1000.0
        fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)
        fun JsonElement?.str() = (this as? JsonPrimitive)?.contentOrNull
        fun JsonElement?.number() = (this as? JsonPrimitive)?.doubleOrNull
    }
}
