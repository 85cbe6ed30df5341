package com.brirolix.favbet

import app.actions.Action
import app.actions.ActionDispatcher
import app.conversation.state.OperationResult
import app.data.FayeInMemoryDataSource
import app.faye.FayeConversationSubscriber
import app.model.FayeSettings
import app.model.SessionToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import messagingserver.MessagingServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import transport.bayeux.ConnectMessage
import transport.bayeux.FayeClientListener
import transport.client.FayeClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An anonymous user created on the messaging server stand-in, with the SDK's realtime subscriber for its
 * channel; what the subscriber dispatches lands in [actions].
 */
internal class ServerUser(val server: MessagingServer) {
    val actions = CopyOnWriteArrayList<Action>()
    val subscribed = CopyOnWriteArrayList<String>()
    val id: String
    private val sessionToken: String

    init {
        val answer = post("appusers", """{"client":{"id":"client1","platform":"android","integrationId":"${server.integrationId}"}}""")
        id = answer["appUser"]!!.jsonObject["id"]!!.jsonPrimitive.content
        sessionToken = answer["sessionToken"]!!.jsonPrimitive.content
    }

    private fun post(path: String, body: String) = OkHttpClient().newCall(
        Request.Builder().url("${server.baseUrl}v2/apps/${server.appId}/$path").post(body.toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject }

    /** Starts a conversation of the user on the server; gives its id. */
    fun startConversation() = post("appusers/$id/conversations", """{"type":"personal"}""")["conversation"]!!.jsonObject["id"]!!.jsonPrimitive.content

    val subscriber = FayeConversationSubscriber(
        FayeClient(server.fayeUrl),
        object : ActionDispatcher {
            override suspend fun dispatch(action: Action): OperationResult {
                actions.add(action)
                return OperationResult.Success(Unit)
            }
        },
        CoroutineScope(Dispatchers.Unconfined),
        Json { ignoreUnknownKeys = true; explicitNulls = false },
        FayeInMemoryDataSource(FayeSettings(true, server.appId, id)),
    ).apply { fayeClient.addListener(object : FayeClientListener { override fun onSubscribed(channel: String) { subscribed.add(channel) } }) }

    /** Connects and subscribes to the user's channel with its session token. */
    fun connect() {
        subscribed.clear()
        subscriber.fayeClient.send(ConnectMessage())
        await { subscriber.fayeClient.isConnected.get() }
        runBlocking { subscriber.subscribe(SessionToken(sessionToken)) }
        await { subscribed.isNotEmpty() }
    }
}

/** Waits up to five seconds for [condition]. */
internal fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
