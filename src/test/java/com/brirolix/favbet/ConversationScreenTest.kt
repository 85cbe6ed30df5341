package com.brirolix.favbet

import analytics.AnalyticsInitializer
import analytics.AnalyticsRepository
import analytics.model.EventPayload
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.conversation.ConversationStateManager
import app.conversation.ExponentialBackoffPolicy
import app.conversation.state.ConversationKitSettings
import app.conversation.state.OperationResult
import app.conversation.state.UploadFileResourceProvider
import app.conversationscreen.NewMessagesDividerHandler
import app.locale.LocaleProvider
import app.messaging.MessagingEventDispatcher
import app.model.App
import app.model.Config
import app.model.Conversation
import app.model.Environment
import app.model.Message
import app.model.FileUploadContent
import conversationkit.ConversationKitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import mapping.MessageLogEntryMapper
import messaging.analytics.MessagingEventReporter
import messaging.ui.MessagingHelpers
import messaging.ui2.ConversationFragment
import messaging.ui2.ConversationViewModelFactory
import messagingserver.MessagingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ConversationScreenRepository
import settings.ConversationSettings
import title.ConversationTitleProvider
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/** The conversation screen's jobs, as the SDK opens it, through the kit against the messaging server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    private val server = MessagingServer().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = RuntimeEnvironment.getApplication()
    private val kit = ConversationKitFactory(context, false).create(
        ConversationKitSettings(server.appId),
        Config(Environment("test"), App(server.appId, "active", "Messaging", false), server.baseUrl),
        scope,
    )
    private val repository = ConversationScreenRepository(kit)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() {
        ConversationFragment.viewModelFactory = null
        scope.cancel()
        server.close()
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        val result = scope.async { block() }
        until { result.isCompleted }
        return result.getCompleted()
    }

    /** A new user's conversation, started on the server. */
    private fun conversation(): String {
        call { kit.setPageSize(null) }
        return ((call { kit.startConversation() } as OperationResult.Success).value as Conversation).id
    }

    /** Opens the conversation screen as the SDK builds it, in the activity's content. */
    private fun open(conversationId: String): ConversationScreenView {
        val settings = ConversationSettings(server.integrationId, title = "Support", description = "We reply fast")
        val analytics = object : AnalyticsRepository {
            override val appId: Any? = server.appId
            override fun isEnabled() = false
            override suspend fun send(payload: EventPayload) = Unit
        }
        val mapper = MessageLogEntryMapper()
        ConversationFragment.viewModelFactory = { fragment ->
            ConversationViewModelFactory(
                settings, mapper, NewMessagesDividerHandler(), scope, UploadFileResourceProvider(context.cacheDir.resolve("uploads")),
                repository, mapper, ConversationTitleProvider(context), ConversationStateManager(kit, scope, ExponentialBackoffPolicy(10, 100)),
                MessagingEventDispatcher { }, MessagingEventReporter(AnalyticsInitializer(analytics), kit, LocaleProvider(context), settings),
                fragment, fragment.arguments,
            )
        }
        val fragment = MessagingHelpers.buildFragmentInstance(server.channelKey, conversationId, null, null, false)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView() as ConversationScreenView
    }

    private fun ConversationScreenView.rows() = (0 until messageLogView.childCount).map { messageLogView.getChildAt(it) }

    private fun android.view.View.texts() = (this as android.view.ViewGroup).let { row -> (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() } }

    private fun ConversationScreenView.row(text: String) = rows().first { text in it.texts() }

    private fun ConversationScreenView.shows(text: String) = rows().any { text in it.texts() }

    private fun stored(conversationId: String) = server.conversations.getValue(conversationId).messages.map { it["text"].toString().trim('"') }

    @Test
    fun screenLoadsItsConversationWithHeaderAndMessageLog() {
        val id = conversation()
        server.pushMessage(id, "Welcome")
        val screen = open(id)
        until { screen.shows("Welcome") }
        assertEquals("Support", screen.headerView.titleView.text.toString())
        assertEquals("We reply fast", screen.headerView.descriptionView.text.toString())
        assertTrue(screen.shows("Agent"))
    }

    @Test
    fun typedTextIsSentWithTypingActivityAndKeptComposerText() {
        val id = conversation()
        var screen = open(id)
        until { screen.composerInput.isEnabled }
        screen.composerInput.setText("Hello")
        screen.sendButton.performClick()
        until { "Hello" in stored(id) && server.conversations.getValue(id).activities.containsAll(listOf("typing:start", "typing:stop")) }
        until { screen.shows("Hello") }

        screen.composerInput.setText("A draft")
        screen = open(id)
        until { screen.composerInput.text.toString() == "A draft" }
    }

    @Test
    fun scrollingUpLoadsOlderMessages() {
        val id = conversation()
        server.pageSize = 5
        repeat(8) { server.pushMessage(id, "Message $it") }
        val screen = open(id)
        until { screen.shows("Message 7") }
        until { screen.messageLogView.scrollToPosition(0); screen.shows("Message 0") }
    }

    @Test
    fun tappingAFailedMessageResendsIt() {
        val id = conversation()
        val screen = open(id)
        until { screen.composerInput.isEnabled }
        server.failNextSend()
        screen.composerInput.setText("Retry me")
        screen.sendButton.performClick()
        until { screen.shows(context.getString(com.allwin.R.string.zuia_conversation_message_label_tap_to_retry)) }
        screen.row("Retry me").performClick()
        until { "Retry me" in stored(id) }
    }

    @Test
    fun replyAndLinkActionsOfAMessage() {
        val id = conversation()
        server.pushMessage(id, "Pick one")
        val messages = server.conversations.getValue(id).messages
        val actions = JsonArray(listOf(
            buildJsonObject { put("_id", "r1"); put("type", "reply"); put("text", "Yes"); put("payload", "YES") },
            buildJsonObject { put("_id", "l1"); put("type", "link"); put("text", "Site"); put("uri", "https://example.com/") },
        ))
        messages[0] = JsonObject(messages[0] + ("actions" to actions))
        val screen = open(id)
        until { screen.shows("Pick one") }
        val buttons = screen.row("Pick one").let { row -> (0 until (row as android.view.ViewGroup).childCount).mapNotNull { row.getChildAt(it) as? Button } }
        buttons.first { it.text == "Site" }.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        buttons.first { it.text == "Yes" }.performClick()
        until { "Yes" in stored(id) }
    }

    @Test
    fun imageCellOpensTheImageViewer() {
        val id = conversation()
        call { kit.connect() }
        val file = java.io.File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        call { kit.updateMessage(Message.create(FileUploadContent(file.path, "photo.png", file.length(), "image/png")), id) }
        val screen = open(id)
        until { screen.rows().any { row -> row.hasOnClickListeners() } && screen.shows("photo.png") }
        screen.row("photo.png").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("INTENT_URI")!!.contains("photo.png"))
    }
}
