package com.brirolix.favbet

import app.actions.HostAppInfo
import app.actions.RequestFactory
import app.conversation.state.ConnectionStatus
import app.conversation.state.ConversationKitSettings
import app.conversation.state.OperationResult
import app.conversations2.ConversationRepository
import app.conversations2.UserRestClient
import app.locale.LocaleProvider
import app.model.App
import app.model.AttachmentInfo
import app.model.AuthorType
import app.model.Config
import app.model.Conversation
import app.model.ConversationType
import app.model.Environment
import app.model.Message
import app.model.MessageAuthor
import app.model.PendingStatus
import app.model.Sent
import app.model.TextContent
import app.processing.RestClientFactory
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import messagingserver.MessagingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** The REST repository starts a conversation, sends to it and uploads to it on the messaging server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RestRepositoryTest {
    private val server = MessagingServer().start()
    private val user = ServerUser(server)
    private val repository = ConversationRepository(
        ConversationKitSettings(server.appId),
        Config(Environment("test"), App(server.appId, "active", "App", false), server.baseUrl),
        user.subscriber,
        UserRestClient(user.id, "Bearer token", RestClientFactory(user.json).createApiService(server.baseUrl)),
        RequestFactory("1.0", HostAppInfo("pkg", "store", "App", "2.0", "Maker", "Model", deviceOperatingSystemVersion = "15", deviceCarrierName = "net"),
            LocaleProvider(RuntimeEnvironment.getApplication())),
    )
    private val sendTime = Date(1_700_000_000_000)
    private val pending = Message("tmp1", MessageAuthor("u1", AuthorType.USER), PendingStatus(), sendTime, sendTime,
        1.7e9, TextContent("Hello"), null, null, "tmp1", null)

    @After
    fun stop() = server.close()

    private suspend fun start() =
        (repository.startConversation(server.appId, ConversationType.PERSONAL, null, emptyMap(), "ext1", "push1", user.id) as OperationResult.Success).value as Conversation

    @Test
    fun sendsATextAndAFailedSendThrows() = runBlocking {
        val conversation = start()
        val stored = server.conversations.getValue(conversation.id).messages

        val sent = repository.sendMessage(server.appId, conversation.id, sendTime, "tmp1", pending, "ext1", "push1", "client1")

        assertEquals(stored.single()["id"]!!.jsonPrimitive.content, sent.id)
        assertEquals("Hello", stored.single()["text"]!!.jsonPrimitive.content)
        assertEquals("tmp1", sent.localId)
        assertEquals(sendTime, sent.createdTime)
        assertEquals(Sent(), sent.status)
        assertEquals("Hello", (sent.content as TextContent).text)

        server.failNextSend()
        val failure = assertThrows(HttpException::class.java) {
            runBlocking { repository.sendMessage(server.appId, conversation.id, sendTime, "tmp2", pending, "ext1", "push1", "client1") }
        }
        assertEquals(500, failure.code())
        assertEquals(1, stored.size)
    }

    @Test
    fun uploadGivesTheMessageThatArrivesOnTheUsersChannel() = runBlocking {
        user.connect()
        // What the subscriber's connection job reports once it is subscribed.
        user.subscriber.connectionState.value = ConnectionStatus.CONNECTED_REALTIME
        val conversation = start()
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val uploaded = repository.initializeConversation(server.appId, conversation.id, "ext1", sendTime, "tmp2", "push1", "client1",
            AttachmentInfo(file.path, "image/png", "photo.png", 3), pending)

        assertEquals(server.conversations.getValue(conversation.id).messages.single()["id"]!!.jsonPrimitive.content, uploaded.id)
        assertEquals("tmp2", uploaded.localId)
    }
}
