package com.brirolix.favbet

import api.ApiService
import app.actions.ActionDispatcher
import app.actions.HostAppInfo
import app.actions.RequestFactory
import app.conversation.dto.MessagePayload
import app.conversation.dto.TextDto
import app.conversation.state.ConversationKitSettings
import app.conversation.state.OperationResult
import app.conversations2.ConversationRepository
import app.conversations2.UserRestClient
import app.data.FayeInMemoryDataSource
import app.faye.FayeConversationSubscriber
import app.locale.LocaleProvider
import app.model.AuthorType
import app.model.App
import app.model.Config
import app.model.Environment
import app.model.FayeSettings
import app.model.Message
import app.model.MessageAuthor
import app.model.PendingStatus
import app.model.Sent
import app.model.TextContent
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Converter
import retrofit2.Retrofit
import transport.client.FayeClient
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.util.Date

/** The REST repository sends a text message to a loopback server and maps the server's copy back. */
@RunWith(RobolectricTestRunner::class)
class RestRepositoryTest {
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        serializersModule = SerializersModule { polymorphic(MessagePayload::class) { subclass(TextDto::class) } }
    }

    /** JSON bodies through kotlinx.serialization, as the SDK's Retrofit converter does. */
    private inner class JsonConverters : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            json.serializersModule.serializer(type).let { s -> Converter<ResponseBody, Any?> { json.decodeFromString(s, it.string()) } }

        override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, retrofit: Retrofit) =
            json.serializersModule.serializer(type).let { s ->
                Converter<Any?, RequestBody> { json.encodeToString(s, it).toRequestBody("application/json".toMediaType()) }
            }
    }

    @Test
    fun sendMessageRoundTrip() = runBlocking {
        var requestPath = ""
        var requestBody = ""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                requestPath = exchange.requestMethod + " " + exchange.requestURI.path
                requestBody = exchange.requestBody.readBytes().decodeToString()
                val reply = """{"messages":[{"id":"srv1","authorId":"u1","role":"appUser","received":1700000000.5,
                    "type":"text","text":"Hello","source":{"type":"android","id":"client1"}}]}""".toByteArray()
                exchange.sendResponseHeaders(200, reply.size.toLong())
                exchange.responseBody.use { it.write(reply) }
            }
            start()
        }
        try {
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .addConverterFactory(JsonConverters()).build().create(ApiService::class.java)
            val dispatcher = object : ActionDispatcher {
                override suspend fun dispatch(action: app.actions.Action) = OperationResult.Success(Unit)
            }
            val repository = ConversationRepository(
                ConversationKitSettings("app1"),
                Config(Environment("test"), App("app1", "active", "App", false), "http://127.0.0.1/"),
                FayeConversationSubscriber(
                    FayeClient("ws://127.0.0.1:1/faye"), dispatcher, CoroutineScope(Dispatchers.Unconfined), json,
                    FayeInMemoryDataSource(FayeSettings(true, "app1", "user1")),
                ),
                UserRestClient("user1", "Bearer token", api),
                RequestFactory("1.0", HostAppInfo("pkg", "store", "App", "2.0", "Maker", "Model", deviceOperatingSystemVersion = "15", deviceCarrierName = "net"),
                    LocaleProvider(RuntimeEnvironment.getApplication())),
            )
            val sendTime = Date(1_700_000_000_000)
            val pending = Message("tmp1", MessageAuthor("u1", AuthorType.USER), PendingStatus(), sendTime, sendTime,
                1.7e9, TextContent("Hello"), null, null, "tmp1", null)

            val sent = repository.sendMessage("app1", "c1", sendTime, "tmp1", pending, "ext1", "push1", "client1")

            assertEquals("POST /v2/apps/app1/appusers/user1/conversations/c1/messages", requestPath)
            assertTrue(requestBody, requestBody.contains(""""text":"Hello"""") && requestBody.contains(""""userId":"ext1""""))
            assertEquals("srv1", sent.id)
            assertEquals("tmp1", sent.localId)
            assertEquals(sendTime, sent.createdTime)
            assertEquals(Sent(), sent.status)
            assertEquals("Hello", (sent.content as TextContent).text)
        } finally {
            server.stop(0)
        }
    }
}
