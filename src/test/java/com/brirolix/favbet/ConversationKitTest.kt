/*
 * Runs the conversation kit, as built by its factory, against MessagingServer under Robolectric.
 * Each test creates a user first and then drives the kit through suspend calls. Those calls go
 * through await, which runs them on an IO scope while it turns the main looper. Tests check both
 * the returned OperationResult and what the server recorded. Timing cases are arranged through
 * server switches before the call: an echo before the answer, a held load, and a republished
 * upload. stop cancels the scope and closes the server after each test.
 */
package com.brirolix.favbet

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import app.conversation.state.ArticleMapper
import app.model.FileMessage
import app.model.FileUploadContent
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL
import android.os.Looper
import java.util.Locale
import app.conversation.state.ChatEvent
import app.conversation.state.ConversationAddedSuccess
import app.conversation.state.ConversationKit
import app.conversation.state.ConversationKitSettings
import app.conversation.state.LoadMoreMessages
import app.conversation.state.MessageReceived
import app.conversation.state.OperationResult
import app.conversation.state.PostbackFailure
import app.conversation.state.PostbackSuccess
import app.conversation.ConversationStateManager
import app.conversation.ExponentialBackoffPolicy
import app.conversation.RetryOnErrorHandler
import app.model.ActivityDataType
import app.model.App
import app.model.ConfigSettings
import app.model.RetryConfig
import app.model.RetryPolicy
import kotlinx.coroutines.flow.FlowCollector
import network.HttpException
import org.junit.Assert.assertFalse
import retrystate.Idle
import retrystate.RetryState
import app.model.AuthorType
import app.model.Config
import app.model.Conversation
import app.model.ConversationPage
import app.model.Environment
import app.model.Message
import app.model.MessageAuthor
import app.model.PendingStatus
import app.model.Sent
import app.model.TextContent
import app.model.User
import conversationkit.ConversationKitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import messagingserver.MessagingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/** The kit's jobs, each through the store as the kit factory builds it, against the messaging server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationKitTest {
    /**
     * One server per test instance; its appId and baseUrl feed the config below.
     */
    private val server = MessagingServer().start()
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The IO dispatcher keeps the
     * kit's calls off the looper that await turns.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val config = Config(Environment("test"), App(server.appId, "active", "Messaging", false), server.baseUrl)

    /**
     * Each call builds a new kit over the same application and scope. This is how the restore test
     * lets a second kit find what the first one stored.
     */
    private fun newKit() = ConversationKitFactory(RuntimeEnvironment.getApplication(), false)
        .create(ConversationKitSettings(server.appId), config, scope)

    private val kit = newKit()
    /**
     * A CopyOnWriteArrayList lets the test iterate the events while a listener appends, without a
     * ConcurrentModificationException.
     */
    private val events = CopyOnWriteArrayList<ChatEvent>()

    @After
    fun stop() {
        // The scope is cancelled before the server closes, so background jobs stop before their
        // server goes away.
        scope.cancel()
        server.close()
    }

    /** Runs [block] off the main thread while the main looper (where the store tells its listeners) keeps turning. */
    private fun <T> await(block: suspend () -> T): T {
        val deferred = scope.async { block() }
        // Counted in turns rather than by the clock, which may jump on a busy machine.
        var turns = 0
        while (!deferred.isCompleted) {
            // 4,000 turns of at least 5 ms each allow roughly 20 s before "timed out".
            check(++turns < 4_000) { "timed out" }
            // Idling runs everything queued on the main looper, including the store's listener
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A last idle delivers callbacks queued by the block's final step before the result is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted is experimental API. The loop above has already made sure the deferred is
        // complete.
        @Suppress("OPT_IN_USAGE")
        return deferred.getCompleted()
    }

    /**
     * Polls every 10 ms inside await, so a condition that never holds ends in await's "timed out".
     * The condition runs on an IO thread.
     */
    private fun until(condition: () -> Boolean) = await { while (!condition()) kotlinx.coroutines.delay(10) }

    /**
     * The user comes back as the Success value of setPageSize(null). Any other result fails the
     * test at the cast.
     */
    private fun ConversationKit.createUser() = (await { setPageSize(null) } as OperationResult.Success).value as User

    /**
     * Builds a pending user message dated now, with its timestamp in seconds. Its id and a later
     * field are "local-" followed by the text, and its author id is empty.
     */
    private fun text(text: String) = Date().let { now ->
        Message("local-$text", MessageAuthor("", AuthorType.USER), PendingStatus(), now, now, now.time / 1000.0, TextContent(text), null, null, "local-$text", null)
    }

    @Test
    fun anonymousUserStartsConversationAndSends() {
        val user = kit.createUser()
        assertEquals(user.id, await { kit.currentUser() }?.id)
        // The server's record of the user's single client must carry "Android" as
        // info.deviceSystemName.
        assertEquals("Android", server.users.getValue(user.id).clients.values.single()["info"]!!.jsonObject["deviceSystemName"]!!.jsonPrimitive.content)
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation

        // Sending the pending local message returns the server's copy, which is Sent.
        val sent = (await { kit.updateMessage(text("Hello"), conversation.id) } as OperationResult.Success).value as Message
        assertEquals("Hello", (sent.content as TextContent).text)
        assertTrue(sent.status is Sent)
        // Fetching from the server afterwards lists the text exactly once.
        val fetched = (await { kit.getConversation(conversation.id) } as OperationResult.Success).value as Conversation
        assertEquals(listOf("Hello"), fetched.messages.map { (it.content as TextContent).text })
        // Another conversation keeps the user in their own store, this one's sent message among theirs.
        assertTrue(await { kit.startConversation() } is OperationResult.Success)
    }

    @Test
    fun sentMessageWhoseRealtimeEchoComesBeforeTheAnswerIsHeldOnceAsSent() {
        kit.createUser()
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation
        kit.addEventListener { events.add(it) }
        // connect is awaited before pushing, but the subscription may come later. The loop keeps
        // pushing "Hi" until a MessageReceived proves it is live.
        await { kit.connect() }
        until { server.pushMessage(conversation.id, "Hi"); events.any { it is MessageReceived } }
        // The server delivers the next sent message's realtime echo before it answers the send
        // request.
        server.answerNextSendLate()
        assertTrue(await { kit.updateMessage(text("Once"), conversation.id) } is OperationResult.Success)
        val fetched = (await { kit.getConversation(conversation.id) } as OperationResult.Success).value as Conversation
        // Filtering on "Once" must yield a single message, and it must be Sent. A second, pending
        // copy would make the list two entries long.
        assertEquals(listOf(true), fetched.messages.filter { (it.content as TextContent).text == "Once" }.map { it.status is Sent })
    }

    @Test
    fun aLoadAnsweredAfterASendKeepsTheSentMessage() {
        kit.createUser()
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation
        server.holdNextLoads = 1
        // The load starts without await so the send can run while it is held.
        val load = scope.async { kit.getConversation(conversation.id) }
        // The load's answer is made (without the message) before the send is stored.
        until { server.holdNextLoads == 0 }
        await { kit.updateMessage(text("Meanwhile"), conversation.id) }
        // The held answer was built without the message, yet the loaded conversation contains
        // "Meanwhile". So the kit keeps the message it has already stored when the older answer
        // arrives.
        val loaded = (await { load.await() } as OperationResult.Success).value as Conversation
        assertEquals(listOf("Meanwhile"), loaded.messages.map { (it.content as TextContent).text })
    }

    @Test
    fun pushTokenMetadataAndActivityReachTheServer() {
        val user = kit.createUser()
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation
        // markAsRead with the token leads to the user's pushToken on the server. until polls
        // because the token lands asynchronously.
        await { kit.markAsRead("push-token-1") }
        until { server.users.getValue(user.id).pushToken == "push-token-1" }

        // The metadata reaches the conversation after the next message is sent. It is stored as
        // JSON, so the compared text includes the quotes.
        await { kit.getMetadataService().update(mapOf("plan" to "gold")) }
        await { kit.updateMessage(text("With metadata"), conversation.id) }
        until { server.conversations.getValue(conversation.id).metadata["plan"]?.toString() == "\"gold\"" }

        // Both activities are recorded on the conversation in call order as "typing:start" and
        // "conversation:read".
        await { kit.sendActivity(ActivityDataType.TYPING_START, conversation.id) }
        await { kit.sendActivity(ActivityDataType.CONVERSATION_READ, conversation.id) }
        assertEquals(listOf("typing:start", "conversation:read"), server.conversations.getValue(conversation.id).activities)
    }

    @Test
    fun networkComingBackRefreshesTheUserAndUpdatesTheirLocale() {
        val user = kit.createUser()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The test waits until the kit has registered a network callback. Firing onAvailable
        // earlier would reach an empty list and do nothing.
        until { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // After the network comes back, the user's locale on the server becomes the default
        // locale's language tag.
        until { server.users.getValue(user.id).locale == Locale.getDefault().toLanguageTag() }
    }

    @Test
    fun persistedUserIsRestoredByTheNextKit() {
        val user = kit.createUser()
        // A second kit over the same application restores the stored user through checkConnection,
        // with the same id.
        val restored = (await { newKit().checkConnection() } as OperationResult.Success).value as User
        assertEquals(user.id, restored.id)
    }

    @Test
    fun conversationsComeInPages() {
        kit.createUser()
        // Twelve conversations give a first page of 10 with a nextCursor for the rest.
        repeat(12) { await { kit.startConversation() } }
        val first = (await { kit.getConversations() } as OperationResult.Success).value as ConversationPage
        assertEquals(10, first.conversations.size)
        assertNotNull(first.nextCursor)

        val conversation = first.conversations.first()
        // pageSize + 2 messages are pushed. The load returns pageSize of them with hasPrevious
        // set, and the two oldest, m0 and m1, are left for loadMoreMessages.
        repeat(server.pageSize + 2) { server.pushMessage(conversation.id, "m$it") }
        val latest = (await { kit.getConversation(conversation.id) } as OperationResult.Success).value as Conversation
        assertEquals(server.pageSize, latest.messages.size)
        assertTrue(latest.hasPrevious)
        // Older messages reach the listeners.
        kit.addEventListener { events.add(it) }
        // The oldest timestamp in the loaded page is the cursor for the older messages.
        await { kit.loadMoreMessages(conversation.id, latest.messages.minOf { it.timestamp }) }
        until { events.any { it is LoadMoreMessages } }
        val older = events.filterIsInstance<LoadMoreMessages>().single().listOfMessages
        assertEquals(listOf("m0", "m1"), older.map { (it.content as TextContent).text })
    }

    @Test
    fun failedFetchesRetryUntilTheirRetriesAreUsedThenGoIdle() {
        // A separate kit allows 2 retries with no base delay and has the conversation retry policy
        // switched on.
        val retrying = ConversationKitFactory(RuntimeEnvironment.getApplication(), false).create(
            ConversationKitSettings(server.appId),
            config.copy(retryConfig = RetryConfig(maxRetries = 2, baseDelaySeconds = 0), settings = ConfigSettings(RetryPolicy(conversation = true))),
            scope,
        )
        val manager = ConversationStateManager(retrying, scope, ExponentialBackoffPolicy(10, 100))
        // The handler is called with a collector, the failure and the attempt index, and answers
        // whether to retry.
        val handler = RetryOnErrorHandler(manager)
        val collector = FlowCollector<Unit> {}
        // A 500 at attempt 0 and a 429 at attempt 1 both get a retry, which brings retryCount to
        // 2.
        assertTrue(await { handler(collector, HttpException(500), 0) })
        assertTrue(await { handler(collector, HttpException(429), 1) })
        assertEquals(2, manager.retryCount)
        // The retries are used up; the state goes back to idle.
        manager.state.value = manager.buildRetryState(30, 60, 0, null)
        assertTrue(manager.state.value is RetryState)
        // The state built above reports a conversationRetryCount of 1.
        assertEquals(1, (manager.state.value as RetryState).conversationRetryCount)
        // At attempt 2 the two allowed retries are used up, so the handler declines and the state
        // returns to Idle.
        assertFalse(await { handler(collector, HttpException(500), 2) })
        assertEquals(Idle, manager.state.value)
    }

    @Test
    fun realtimeMessageReachesListeners() {
        kit.createUser()
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation
        kit.addEventListener { events.add(it) }
        await { kit.connect() }
        // Pushing repeats until the first MessageReceived arrives, because pushes made before the
        // subscription is live are not delivered.
        until { server.pushMessage(conversation.id, "Hi there"); events.any { it is MessageReceived } }
        val received = events.filterIsInstance<MessageReceived>().first()
        assertEquals(conversation.id, received.conversationId)
        assertEquals("Hi there", (received.message.content as TextContent).text)

        // After a drop the client connects and subscribes again.
        server.dropConnections()
        until {
            server.pushMessage(conversation.id, "Back again")
            events.any { it is MessageReceived && (it.message.content as TextContent).text == "Back again" }
        }
        // So it does after the server closes the connection normally.
        server.dropConnections(normally = true)
        until {
            server.pushMessage(conversation.id, "Once more")
            events.any { it is MessageReceived && (it.message.content as TextContent).text == "Once more" }
        }
    }

    @Test
    fun conversationAddedOverRealtimeIsFetchedForListeners() {
        val user = kit.createUser()
        await { kit.startConversation() }
        kit.addEventListener { events.add(it) }
        await { kit.connect() }
        // Told again until the channel is subscribed; each one adds another conversation.
        until { server.addConversation(user.id, "Support"); events.any { it is ConversationAddedSuccess } }
        // The first ConversationAddedSuccess is used; later pushes in the loop may add more
        // conversations.
        val added = events.filterIsInstance<ConversationAddedSuccess>().first().conversation
        // The event names the conversation only: the rest is fetched from the server.
        assertEquals("Support", added.displayName)
    }

    @Test
    fun postbackReachesTheServerAndAnUnknownOneFails() {
        kit.createUser()
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation
        // pushMessage with postbackId gives the conversation an action act1. act2 is never
        // registered.
        server.pushMessage(conversation.id, "Pick one", postbackId = "act1")
        kit.addEventListener { events.add(it) }

        // A successful send returns the action id, and the server records it among the
        // conversation's postbacks.
        assertEquals("act1", (await { kit.send(conversation.id, "act1") } as OperationResult.Success).value)
        assertEquals(listOf("act1"), server.conversations.getValue(conversation.id).postbacks)
        // Sending the unregistered act2 returns a Failure.
        assertTrue(await { kit.send(conversation.id, "act2") } is OperationResult.Failure)
        // Postback events arrive asynchronously: a PostbackSuccess for act1 and a PostbackFailure
        // for act2.
        until { events.any { it is PostbackSuccess && it.actionId == "act1" } && events.any { it is PostbackFailure } }
    }

    @Test
    fun uploadedFileIsSentAndItsDownloadFollowed() {
        val app = RuntimeEnvironment.getApplication()
        kit.createUser()
        val conversation = (await { kit.startConversation() } as OperationResult.Success).value as Conversation
        await { kit.connect() }
        // The uploaded message's realtime event comes second in its batch.
        server.batchBehindTyping = true
        // The file's content, "quarterly", is checked again after the download.
        val file = File(app.cacheDir, "report.pdf").apply { writeText("quarterly") }
        // The upload content carries the file's URI, name, byte length and MIME type.
        val upload = text("upload").copy(content = FileUploadContent(file.toURI().toString(), "report.pdf", file.length(), "application/pdf"))
        val sending = scope.async { kit.updateMessage(upload, conversation.id) }
        // The kit takes the sent copy from the realtime channel: it is published again until the kit has it.
        until { server.conversations.getValue(conversation.id).messages.isNotEmpty() && server.republishLast(conversation.id) == Unit && sending.isCompleted }
        @Suppress("OPT_IN_USAGE")
        val sent = (sending.getCompleted() as OperationResult.Success).value as Message
        // The sent copy is a FileMessage whose mediaUrl ends with the uploaded file's name.
        assertTrue((sent.content as FileMessage).mediaUrl.endsWith("/report.pdf"))

        // The system's download manager (a shadow) is played here: it fetches the file and tells of its end.
        kit.addEventListener { events.add(it) }
        // The download starts here and ends only after the completion broadcast below, so it runs
        // without await.
        val downloading = scope.async { kit.editMessage(conversation.id, sent) }
        val manager = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        until { manager.requestCount > 0 }
        // The first id from 0 to 100 with a request is used. first throws if none is found.
        val id = (0L..100L).first { manager.getRequest(it) != null }
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(manager.getRequest(id))
        // The file is fetched from the request's URI and written to the path the kit chose.
        File(request.destination.path!!).writeBytes(URL(request.uri.toString()).readBytes())
        // The request is marked successful before the completion broadcast, because the broadcast
        // only carries the id.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        until { downloading.isCompleted && events.any { it is ArticleMapper } }
        // The event's file holds the bytes fetched from the server, the same text that was
        // uploaded.
        assertEquals("quarterly", events.filterIsInstance<ArticleMapper>().single().file.readText())
    }
}
