/*
 * Runs the conversation screen end to end under Robolectric against a local MessagingServer. Each
 * test starts a conversation on that server and opens the screen that the session's messaging
 * returns, either in a plain FragmentActivity or inside MessagingActivity. It then waits on the
 * view tree or on what the server recorded. Suspend kit calls run on an IO scope while until polls
 * and idles the main looper, so work posted to the main thread keeps running during the wait. Rows
 * are read by flattening each message row into its strings. stop clears the static factories and
 * the shared session, cancels the scope and closes the server, so nothing carries into the next
 * test.
 */
package com.brirolix.favbet

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings
import app.attachments.DefaultAttachmentIntents
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import app.conversation.state.OperationResult
import app.conversation2.ConversationsListFragment
import app.form.FormHolder
import app.model.Conversation
import conversation.guide.MessagingSession
import conversation.guide.Result
import conversation.guide.initialize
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
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import messaging.ui2.ConversationFragment
import messagingserver.MessagingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/** The conversation screen's jobs, as the SDK opens it, through the kit against the messaging server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    /**
     * The server starts at construction. JUnit makes a new instance for each test method, so each
     * test gets its own server, which stop closes.
     */
    private val server = MessagingServer().start()
    /**
     * SupervisorJob keeps one failing call from cancelling the scope for later calls.
     * Dispatchers.IO runs them off the test thread, so until can keep idling the main looper while
     * they run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A failed initialize makes the cast to Result.Success throw, so the test fails before it
     * starts.
     */
    private val session = (offMain { MessagingSession.initialize(context, server.channelKey) } as Result.Success).value as MessagingSession
    private val kit = session.conversationKit
    /**
     * Host for screens opened through open. setup drives it through create, start and resume, so
     * fragments can be committed into it at once.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() {
        // These statics outlive the test instance. Setting them back to null keeps the next test
        // from starting with this test's values.
        ConversationFragment.viewModelFactory = null
        ConversationsListFragment.viewModelFactory = null
        MessagingSession.sharedInstance = null
        // The scope is cancelled before the server closes, which ends any call still waiting on
        // it.
        scope.cancel()
        server.close()
    }

    /**
     * Polls condition and fails with "timed out" after 30 seconds. Each turn advances the main
     * looper's clock by 16 ms, which runs posted and delayed tasks due in that window, then sleeps
     * 5 ms so background threads can progress. For example, a task posted with a 100 ms delay
     * comes due after about seven turns, since 100 / 16 rounds up to 7.
     */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Main-thread work posted by views and view models only runs when the looper is idled,
            // as here. Without this step, a condition that depends on that work would never turn
            // true.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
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
        // Starting the conversation must succeed, or the cast fails the test. The returned id keys
        // the server's conversations map and every later helper.
        return ((call { kit.startConversation() } as OperationResult.Success).value as Conversation).id
    }

    /** Opens the conversation screen as the SDK's messaging gives it, in the activity's content. */
    private fun open(conversationId: String): ConversationScreenView {
        // conversationScreen returns a nullable fragment, and !! fails the test when none is
        // given.
        val fragment = session.messaging.conversationScreen(conversationId)!!
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has the view.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView() as ConversationScreenView
    }

    /** Opens the conversation screen in the messaging activity, where the screen's own callbacks run. */
    private fun openInMessagingActivity(conversationId: String): Pair<MessagingActivity, ConversationScreenView> {
        // Built through setup like the plain host. The fragment goes into the messaging container
        // instead of android.R.id.content, so the screen's callbacks reach this activity.
        val host = Robolectric.buildActivity(MessagingActivity::class.java).setup().get()
        val fragment = session.messaging.conversationScreen(conversationId)!!
        host.supportFragmentManager.beginTransaction().replace(com.allwin.R.id.zma_messaging_container, fragment).commitNow()
        return host to fragment.requireView() as ConversationScreenView
    }

    /**
     * Only the log's current child views are listed, so a message whose row is not laid out is not
     * found. Tests that need such rows scroll first.
     */
    private fun ConversationScreenView.rows() = (0 until messageLogView.childCount).map { messageLogView.getChildAt(it) }

    /** A row's texts, its receipt's among them. */
    private fun android.view.View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * first throws NoSuchElementException when no row holds the text, so callers wait with shows
     * before using it.
     */
    private fun ConversationScreenView.row(text: String) = rows().first { text in it.texts() }

    /**
     * Matches a whole TextView's text, not a substring. A row reading "Hello world" does not count
     * as showing "Hello".
     */
    private fun ConversationScreenView.shows(text: String) = rows().any { text in it.texts() }

    /** A conversation of 12 messages, opened and scrolled up to its first. */
    private fun scrolledUp(): Pair<String, ConversationScreenView> {
        // 12 messages are pushed before opening. The wait needs all 12 in the adapter and an
        // enabled input, so the screen has finished loading before it scrolls.
        val id = conversation()
        repeat(12) { server.pushMessage(id, "Message $it") }
        val screen = open(id)
        val log = screen.messageLogView
        until { log.adapter!!.itemCount == 12 && screen.composerView.input.isEnabled }
        log.scrollToPosition(0)
        // Scrolling to position 0 is only asked for. The log is up only once it can still scroll
        // downward, that is, toward its latest message.
        until { log.canScrollVertically(1) }
        return id to screen
    }

    /** Picks the [index]th option of the dialog the screen shows last. */
    private fun choose(index: Int) = ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<ListView>().single().performItemClick(null, index, 0)

    /**
     * Reads what the server stored, not what the screen shows. Each message's "text" element
     * prints as a quoted JSON string, so "\"Hello\"" becomes Hello. A message without text yields
     * "null".
     */
    private fun stored(conversationId: String) = server.conversations.getValue(conversationId).messages.map { it["text"].toString().trim('"') }

    @Test
    fun screenLoadsItsConversationWithHeaderAndMessageLog() {
        val id = conversation()
        server.pushMessage(id, "Welcome")
        val screen = open(id)
        // Waiting for the message first means the header is read after the conversation loaded.
        until { screen.shows("Welcome") }
        // The stand-in's settings turn multiple conversations on: an unnamed conversation takes its last replier's name.
        assertEquals("Agent", screen.headerView.titleView.text.toString())
        // The replier's name shows in the log as well as in the header.
        assertTrue(screen.shows("Agent"))
    }

    @Test
    fun aFailedLoadShowsTheRetryErrorWhoseTapLoadsTheConversation() {
        val id = conversation()
        server.pushMessage(id, "Welcome")
        // Set before open so the first load fails. It is cleared again before the tap, so that
        // retry succeeds.
        server.failConversationLoads = true
        val screen = open(id)
        until { screen.retryView.visibility == android.view.View.VISIBLE }
        assertEquals("Tap to retry", screen.retryView.retryView.text.toString())
        server.failConversationLoads = false
        screen.retryView.retryView.performClick()
        // Both conditions are in one wait: the reload must show the message and also hide the
        // error view.
        until { screen.shows("Welcome") && screen.retryView.visibility == android.view.View.GONE }
    }

    @Test
    fun goingOfflineShowsTheConnectionBannerAndComingBackHidesIt() {
        val screen = open(conversation())
        val banner = screen.connectionBanner
        // The realtime connection is awaited first. Otherwise a hidden banner would prove nothing,
        // because it could be read before any connection existed.
        until { screen.rendering.state.connectionStatus == app.conversation.state.ConnectionStatus.CONNECTED_REALTIME }
        assertEquals(android.view.View.GONE, banner.visibility)
        // Dropping the server's connections must bring the banner in, and with it its retry text.
        server.dropConnections()
        until { banner.visibility == android.view.View.VISIBLE }
        assertEquals("No connection. Tap to retry", banner.text.toString())
        // Its tap connects again; back online, it hides.
        banner.performClick()
        until { banner.visibility == android.view.View.GONE }
    }

    @Test
    fun theHostIsToldOfTheShownConversationsMessages() {
        // The listener may add events from another thread while until iterates the list. A
        // copy-on-write list lets both happen without a ConcurrentModificationException.
        val events = java.util.concurrent.CopyOnWriteArrayList<Any>()
        session.addEventListener { events.add(it) }
        val id = conversation()
        server.pushMessage(id, "Welcome")
        open(id)
        // Only an update for this conversation that carries at least one BUSINESS-role message
        // passes. An update for another id, or one with only user messages, does not.
        until { events.any { it is app.events.MessagesUpdated && it.conversationId == id && it.messages.any { m -> m.role == app.model.ParticipantRole.BUSINESS } } }
    }

    @Test
    fun typedTextIsSentWithTypingActivityAndKeptComposerText() {
        val id = conversation()
        var screen = open(id)
        until { screen.composerView.input.isEnabled }
        screen.composerView.input.setText("Hello")
        screen.composerView.sendButton.performClick()
        // The server must hold both the text and the typing start and stop activities. containsAll
        // ignores their order.
        until { "Hello" in stored(id) && server.conversations.getValue(id).activities.containsAll(listOf("typing:start", "typing:stop")) }
        until { screen.shows("Hello") }

        // The draft is typed but not sent. open then replaces the fragment with a new one, which
        // must bring the same text back with send enabled.
        screen.composerView.input.setText("A draft")
        screen = open(id)
        until { screen.composerView.input.text.toString() == "A draft" && screen.composerView.sendButton.isEnabled }

        // A reply that blocks chat input turns the field off, and the send button with it.
        until { server.pushMessage(id, "Choose below", fields = mapOf("blockChatInput" to JsonPrimitive(true))); !screen.composerView.input.isEnabled }
        // The draft text is still in the field, yet send stays off because the input itself is
        // off.
        assertFalse(screen.composerView.sendButton.isEnabled)
    }

    @Test
    fun inTheMessagingActivityTheComposerSendsThroughTheScreensSendCallback() {
        val id = conversation()
        // Only the screen is kept. The activity matters just as the host whose callbacks do the
        // sending.
        val screen = openInMessagingActivity(id).second
        until { screen.composerView.input.isEnabled }
        screen.composerView.input.setText("From the activity")
        screen.composerView.sendButton.performClick()
        until { "From the activity" in stored(id) }
    }

    @Test
    fun scrollingUpLoadsOlderMessages() {
        val id = conversation()
        repeat(25) { server.pushMessage(id, "Message $it") }
        val screen = open(id)
        val log = screen.messageLogView
        // 25 messages are pushed, but the first load fills the adapter with 21 items.
        until { log.adapter!!.itemCount == 21 }
        // The scroll is repeated each turn, because the list may not be laid out yet on the first
        // try. The wait ends when the older messages make it 25.
        until { log.scrollToPosition(0); log.adapter!!.itemCount == 25 }
    }

    @Test
    fun messagesComingWhileScrolledUpAreToldByTheBanner() {
        val (id, screen) = scrolledUp()
        val log = screen.messageLogView
        server.pushMessage(id, "Late")
        // republishLast is called on each turn until the banner shows.
        until { server.republishLast(id); log.bannerView.visibility == android.view.View.VISIBLE }
        // The label is formatted with a count of 1, for the single message "Late" that came while
        // the log was up.
        assertEquals(context.getString(com.allwin.R.string.zuia_new_messages_label, 1), log.bannerView.textView.text.toString())
        log.bannerView.performClick()
        // The banner's tap must take the log to its bottom and hide the banner.
        until { !log.canScrollVertically(1) && log.bannerView.visibility == android.view.View.GONE }
    }

    @Test
    fun theBusinessTypingOverRealtimeShowsTheTypingIndicatorUntilItStops() {
        val id = conversation()
        server.pushMessage(id, "Hello")
        val screen = open(id)
        // A local check that is true when the view, or any view inside it, is an instance of the
        // class named here.
        fun android.view.View.typing(): Boolean = this is zn.c_2 || this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).typing() }
        until { screen.shows("Hello") }
        // The activity is pushed again on each turn until some row matches, and at 247 until no
        // row does.
        until { server.pushActivity(id, "typing:start"); screen.rows().any { it.typing() } }
        until { server.pushActivity(id, "typing:stop"); screen.rows().none { it.typing() } }
    }

    @Test
    fun composerLosingFocusTakesTheLogToItsLatest() {
        // scrolledUp leaves the log away from its latest message. Only the composer's focus loss
        // is left to move it.
        val (_, screen) = scrolledUp()
        val log = screen.messageLogView
        screen.composerView.input.clearFocus()
        until { !log.canScrollVertically(1) }
    }

    @Test
    fun newMessagesDividerCountsWhatCameSinceTheLastRead() {
        // Two conversations are started. other only receives a message the screen never shows, so
        // it serves as the unread control.
        val other = conversation()
        val id = conversation()
        // Received while the screen shows the conversation, so the user reads it; another conversation's message stays unread.
        open(id).let { until { it.composerView.input.isEnabled }; server.pushMessage(other, "Elsewhere"); server.pushMessage(id, "Before"); until { server.republishLast(id); it.shows("Before") } }
        // The screen reports the shown conversation as read to the server.
        until { "conversation:read" in server.conversations.getValue(id).activities }
        // The message pushed to the other conversation must not have been marked read.
        assertTrue("conversation:read" !in server.conversations.getValue(other).activities)
        // Leaves at least 10 ms between the read and the next push, so the two do not share a
        // millisecond.
        Thread.sleep(10)
        server.pushMessage(id, "After")
        val screen = open(id)
        // A count of 1 for the single message "After" that came since the read.
        val divider = context.getString(com.allwin.R.string.zuia_new_messages_label, 1)
        until { screen.shows("After") && screen.shows(divider) }
        // From each row, the first non-empty text other than the sender name "Agent" is taken. The
        // rows must read Before, the divider, After, in that order, so the divider sits between
        // read and unread.
        assertEquals(listOf("Before", divider, "After"), screen.rows().map { it.texts().first { t -> t.isNotEmpty() && t != "Agent" } })
    }

    @Test
    fun tappingAFailedMessageResendsIt() {
        val id = conversation()
        val screen = open(id)
        until { screen.composerView.input.isEnabled }
        // Only the next send fails, so the tap's resend goes through.
        server.failNextSend()
        screen.composerView.input.setText("Retry me")
        screen.composerView.sendButton.performClick()
        until { screen.shows(context.getString(com.allwin.R.string.zuia_conversation_message_label_tap_to_retry)) }
        // The tap goes to the whole row that holds the failed text.
        screen.row("Retry me").performClick()
        until { "Retry me" in stored(id) }
        // The failed copy is the one sent: it shows once.
        until { screen.rows().count { "Retry me" in it.texts() } == 1 && !screen.shows(context.getString(com.allwin.R.string.zuia_conversation_message_label_tap_to_retry)) }
    }

    @Test
    fun headerKeepsTheAgentsNameAfterTheUsersOwnMessage() {
        val id = conversation()
        server.pushMessage(id, "Welcome")
        val screen = open(id)
        until { screen.shows("Welcome") && screen.composerView.input.isEnabled }
        // The user's own message fails to send, yet the header must still name the agent from the
        // earlier reply.
        server.failNextSend()
        screen.composerView.input.setText("Mine")
        screen.composerView.sendButton.performClick()
        until { screen.shows(context.getString(com.allwin.R.string.zuia_conversation_message_label_tap_to_retry)) }
        assertEquals("Agent", screen.headerView.titleView.text.toString())
    }

    @Test
    fun replyAndLinkActionsOfAMessage() {
        val id = conversation()
        server.pushMessage(id, "Pick one")
        server.pushMessage(id, "Pick again")
        // The server's stored message list is edited in place before open, so the screen loads the
        // changed JSON.
        val messages = server.conversations.getValue(id).messages
        fun reply(text: String) = buildJsonObject { put("_id", text); put("type", "reply"); put("text", text); put("payload", text) }
        val link = buildJsonObject { put("_id", "l1"); put("type", "link"); put("text", "Site"); put("uri", "https://example.com/") }
        // Adding a pair to the JsonObject gives a plain map. Wrapping it in JsonObject again
        // stores the message with its new "actions" key.
        messages[0] = JsonObject(messages[0] + ("actions" to JsonArray(listOf(reply("Yes"), link))))
        messages[1] = JsonObject(messages[1] + ("actions" to JsonArray(listOf(reply("No")))))
        val screen = open(id)
        // Only Buttons that are direct children of a row count, so buttons nested deeper in a row
        // are not found here.
        fun buttons() = screen.rows().flatMap { row -> (0 until (row as android.view.ViewGroup).childCount).mapNotNull { row.getChildAt(it) as? Button } }
        // Every view of type ErrorLog inside a row, mapped to its container, which is the view
        // holding the reply's text.
        fun replies() = screen.rows().flatMap { row -> row.allViews.filterIsInstance<app.quickreply.model.ErrorLog>().map { it.container } }
        // Only the last business message's replies show, in their own row; links stay under their message.
        until { screen.shows("Pick again") && buttons().map { it.text.toString() } == listOf("Site") && replies().map { it.text.toString() } == listOf("No") }
        // A link the help centre does not hold opens in the app that views it (a browser here).
        val browser = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // Registers an activity for the view intent of this address, so a lookup for a handler
        // finds one.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/")), browser)
        buttons().first { it.text == "Site" }.performClick()
        // Started activities are recorded on the activity's shadow. peek leaves the intent in
        // place, and nextStartedActivity removes it.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // single fails unless exactly one reply, "No", is on screen.
        replies().single().performClick()
        // Once the user's answer is the last message, the replies are gone.
        until { "No" in stored(id) && replies().isEmpty() }
    }

    @Test
    fun aWebViewActionOfATextMessageOpensTheExtensionSheet() {
        val id = conversation()
        server.pushMessage(id, "See more")
        val messages = server.conversations.getValue(id).messages
        // A webview action, sized "tall", is put on the only message.
        val action = buildJsonObject { put("_id", "w1"); put("type", "webview"); put("text", "Open"); put("uri", "https://example.com/page"); put("size", "tall") }
        messages[0] = JsonObject(messages[0] + ("actions" to JsonArray(listOf(action))))
        val host = Robolectric.buildActivity(MessagingActivity::class.java).setup().get()
        val fragment = session.messaging.conversationScreen(id)!!
        // The screen is placed in a MessagingActivity by hand, so the fragment is kept for its
        // child fragment manager.
        host.supportFragmentManager.beginTransaction().replace(com.allwin.R.id.zma_messaging_container, fragment).commitNow()
        val screen = fragment.requireView() as ConversationScreenView
        until { screen.shows("See more") }
        // The first Button among the row's direct children is the action's button.
        screen.row("See more").let { row -> (0 until (row as android.view.ViewGroup).childCount).firstNotNullOf { row.getChildAt(it) as? Button } }.performClick()
        // The sheet is opened as a child of the conversation fragment under this tag.
        until { fragment.childFragmentManager.findFragmentByTag("VelveLorBottomSheetFragment") != null }
    }

    @Test
    fun aReceivedMessagesDefaultWebViewActionOpensTheExtensionSheet() {
        val id = conversation()
        // The destructuring takes the first component, the host activity. The screen is not
        // needed.
        val (host) = openInMessagingActivity(id)
        val fragment = host.supportFragmentManager.findFragmentById(com.allwin.R.id.zma_messaging_container) as ConversationFragment
        val action = buildJsonObject { put("_id", "w1"); put("type", "webview"); put("text", "Open"); put("uri", "https://example.com/page"); put("default", true) }
        // An image message with empty text whose only action is the default webview action.
        val image = mapOf("type" to JsonPrimitive("image"), "mediaUrl" to JsonPrimitive("${server.baseUrl}uploads/1/photo.png"), "actions" to JsonArray(listOf(action)))
        until { server.pushMessage(id, "", fields = image); fragment.childFragmentManager.findFragmentByTag("VelveLorBottomSheetFragment") != null }
    }

    @Test
    fun aHelpCentreArticleLinkOpensTheArticleSheet() {
        val id = conversation()
        // Article 7 is added with a body and one attachment, "rules.pdf".
        server.addArticle(7, "Bets", "<p>How to bet</p>", "rules.pdf")
        server.pushMessage(id, "Read this")
        val messages = server.conversations.getValue(id).messages
        // The link points at the server's own help centre path for article 7.
        val link = buildJsonObject { put("_id", "l1"); put("type", "link"); put("text", "Article"); put("uri", "${server.baseUrl}hc/en-us/articles/7-bets") }
        messages[0] = JsonObject(messages[0] + ("actions" to JsonArray(listOf(link))))
        // The theme is set before open, so the screen's views inflate with it.
        activity.setTheme(com.allwin.R.style.Theme_Messaging)
        val screen = open(id)
        until { screen.shows("Read this") }
        screen.row("Read this").let { row -> (0 until (row as android.view.ViewGroup).childCount).firstNotNullOf { row.getChildAt(it) as? Button } }.performClick()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ConversationFragment
        // Looked up again on each call, so it returns null once the sheet is gone.
        fun sheet() = fragment.childFragmentManager.findFragmentByTag("GuideArticleViewerBottomSheetFragment") as app.quickreply.viewmodel.QuickReplyFragment?
        until { sheet()?.view?.texts()?.contains("rules.pdf") == true }
        // The sheet's root holds the article content view as its first child.
        val page = sheet()!!.requireView().let { (it as android.view.ViewGroup).getChildAt(0) as zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView }
        // The web view must have been given HTML that holds the article's body.
        assertTrue(shadowOf(page.webView).lastLoadDataWithBaseURL.data.contains("How to bet"))
        // An attachment opens in a browser.
        sheet()!!.requireView().findViewById<android.view.View>(com.allwin.R.id.article_attachment_card).performClick()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent's data must be the attachment's full address on the server.
        assertEquals("${server.baseUrl}hc/article_attachments/1/rules.pdf", shadowOf(activity).nextStartedActivity.dataString)
        // Back from the first page closes the sheet.
        (sheet()!!.requireDialog() as androidx.activity.ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // Returns null once the back press dismissed the sheet.
        until { sheet() == null }
    }

    @Test
    fun aFailedPostbackShowsTheErrorBannerUntilItIsClosed() {
        val id = conversation()
        // The message comes with postback "p1".
        server.pushMessage(id, "Order", postbackId = "p1")
        val screen = open(id)
        until { screen.shows("Order") }
        // The server no longer offers the action, so the postback fails.
        val messages = server.conversations.getValue(id).messages
        // Map minus a key gives a copy without "actions", so the server no longer holds the action
        // for this message.
        messages[0] = JsonObject(messages[0] - "actions")
        screen.row("Order").let { row -> (0 until (row as android.view.ViewGroup).childCount).firstNotNullOf { row.getChildAt(it) as? Button } }.performClick()
        val banner = screen.postbackErrorBanner
        until { banner.visibility == android.view.View.VISIBLE }
        // The banner names the failed action's text, "Order".
        assertEquals("Order could not be sent. Try again.", banner.textView.text.toString())
        banner.closeButton.performClick()
        until { banner.visibility == android.view.View.GONE }
    }

    @Test
    fun carouselPostbackButtonSendsItsPostback() {
        val id = conversation()
        // An empty-text message is pushed and then changed into a carousel with one item.
        server.pushMessage(id, "")
        val item = buildJsonObject {
            put("title", "Order")
            put("actions", JsonArray(listOf(buildJsonObject { put("_id", "p1"); put("type", "postback"); put("text", "Order"); put("payload", "p1") })))
        }
        val messages = server.conversations.getValue(id).messages
        // Adding the map replaces "type" and adds "items" in the stored JSON.
        messages[0] = JsonObject(messages[0] + mapOf("type" to JsonPrimitive("carousel"), "items" to JsonArray(listOf(item))))
        activity.setTheme(com.allwin.R.style.Theme_Messaging)
        val screen = open(id)
        // The carousel's list lays out its item, whose button sends the postback.
        until { screen.messageLogView.allViews.any { it is zendesk.ui.android.common.button.ButtonView } }
        // single fails unless the log holds exactly one ButtonView.
        screen.messageLogView.allViews.filterIsInstance<zendesk.ui.android.common.button.ButtonView>().single().button.performClick()
        // The server must hold exactly one postback, "p1", so a second send would also fail the
        // test.
        until { server.conversations.getValue(id).postbacks == listOf("p1") }
    }

    @Test
    fun fileCellShowsItsNameAndSizeAndATapDownloadsAndOpensIt() {
        val id = conversation()
        server.pushMessage(id, "")
        val messages = server.conversations.getValue(id).messages
        // A file message of 1048576 bytes, typed as PDF.
        messages[0] = JsonObject(messages[0] + mapOf("type" to JsonPrimitive("file"), "mediaUrl" to JsonPrimitive("${server.baseUrl}uploads/1/report.pdf"), "mediaType" to JsonPrimitive("application/pdf"), "mediaSize" to JsonPrimitive(1048576)))
        val screen = openInMessagingActivity(id).second
        until { screen.shows("report.pdf") }
        // The cell must show the platform's formatting of 1000000 bytes.
        assertTrue(screen.shows(android.text.format.Formatter.formatFileSize(context, 1000000)))
        // FileProvider keeps an authority's folders from the first test that used it: this test's are read anew.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val viewer = android.content.ComponentName("viewer", "Viewer")
        // A viewer with a DEFAULT-category filter for PDF view intents is registered, so opening
        // the downloaded file resolves.
        shadowOf(context.packageManager).apply { addActivityIfNotPresent(viewer); addIntentFilterForActivity(viewer, android.content.IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        shadowOf(context).clearNextStartedActivities() // the list's notification permission request, as messaging opened
        // single fails unless the row holds exactly one FileCellView.
        screen.row("report.pdf").allViews.filterIsInstance<app.files.FileCellView>().single().performClick()
        // The system's download service (done here) downloads it into the app's documents; the file then opens.
        val downloads = context.getSystemService(DownloadManager::class.java)
        // The tap must queue exactly one download request.
        until { shadowOf(downloads).requestCount == 1 }
        // use closes the cursor. The first row's id is that single request's id.
        val downloadId = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        // The request is marked successful by hand.
        val request = shadowOf(shadowOf(downloads).getRequest(downloadId)).apply { status = DownloadManager.STATUS_SUCCESSFUL }
        // The file is written at the request's destination, so the later open finds content there.
        java.io.File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeText("PDF")
        // The completion broadcast carries the download id, which leads to the file being opened.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
        until { shadowOf(context).peekNextStartedActivity() != null }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the end of the opened URI is checked: it must end with "_report_pdf".
        assertTrue(opened.dataString!!.endsWith("_report_pdf"))
    }

    @Test
    fun aFormResponseShowsItsAnswersAndAnHtmlTextItsListMarks() {
        val id = conversation()
        server.pushMessage(id, "Steps")
        server.pushMessage(id, "")
        val messages = server.conversations.getValue(id).messages
        // One ordered and one unordered list, one item each.
        messages[0] = JsonObject(messages[0] + ("htmlText" to JsonPrimitive("<ol><li>Open</li></ol><ul><li>Pick</li></ul>")))
        val answer = buildJsonObject { put("type", "email"); put("_id", "f1"); put("name", "email"); put("label", "Email"); put("email", "ann@example.com") }
        // The second message becomes a form response quoting message "m", with one answered email
        // field.
        messages[1] = JsonObject(messages[1] + mapOf("type" to JsonPrimitive("formResponse"), "quotedMessageId" to JsonPrimitive("m"), "fields" to JsonArray(listOf(answer))))
        val screen = open(id)
        // Answers and list items show as one text each, joined with newlines.
        until { screen.shows("Email\nann@example.com") && screen.shows("Open\nPick") }
        val steps = screen.row("Open\nPick").allViews.filterIsInstance<TextView>().first { it.text.toString() == "Open\nPick" }.text as android.text.Spanned
        // The item spans carry the labels "1." for the ordered list and a bullet for the unordered
        // one, in the text's order.
        assertEquals(listOf("1.", "\u2022"), steps.getSpans(0, steps.length, richtext.MarkerMarginSpan::class.java).map { it.label })
    }

    @Test
    fun imageCellOpensTheImageViewer() {
        val id = conversation()
        server.pushMessage(id, "")
        val messages = server.conversations.getValue(id).messages
        messages[0] = JsonObject(messages[0] + mapOf("type" to JsonPrimitive("image"), "mediaUrl" to JsonPrimitive("${server.baseUrl}uploads/1/photo.png"), "mediaType" to JsonPrimitive("image/png")))
        val screen = open(id)
        until { screen.shows("photo.png") }
        screen.row("photo.png").performClick()
        // Read without a wait, so the click must start the viewer synchronously.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
        // The image's address is passed in the INTENT_URI extra.
        assertTrue(started.getStringExtra("INTENT_URI")!!.contains("photo.png"))
    }

    @Test
    fun imageCellLoadsItsPicture() {
        val id = conversation()
        server.pushMessage(id, "")
        // Encodes a 4 by 4 bitmap as PNG, with 100 as the quality argument.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Key "1" matches the uploads/1/ part of the media address below.
        server.uploads["1"] = "image/png" to png.toByteArray()
        val messages = server.conversations.getValue(id).messages
        messages[0] = JsonObject(messages[0] + mapOf("type" to JsonPrimitive("image"), "mediaUrl" to JsonPrimitive("${server.baseUrl}uploads/1/photo.png"), "mediaType" to JsonPrimitive("image/png")))
        val screen = open(id)
        until { screen.shows("photo.png") }
        // The picture is found by its content description, the file name.
        val picture = screen.row("photo.png").allViews.filterIsInstance<android.widget.ImageView>().first { it.contentDescription == "photo.png" }
        until { picture.drawable != null }
    }

    @Test
    fun longPressOnAMessageCopiesItsText() {
        val id = conversation()
        server.pushMessage(id, "Copy me")
        val screen = open(id)
        until { screen.shows("Copy me") }
        screen.row("Copy me").performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the copy item, as a tap on it would be.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(com.allwin.R.id.zuia_cell_menu_copy))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clipboard's first item must hold the message text.
        assertEquals("Copy me", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun screenOpenedWithoutAConversationTalksAsTheUserKeptFromAnEarlierRun() {
        // The first session's user and conversation are created here.
        conversation()
        // A new run: its kit holds no current user until the screen restores the kept one, for whom it
        // starts the new conversation (the stand-in's settings turn multiple conversations on).
        val rerun = (offMain { MessagingSession.initialize(context, server.channelKey) } as Result.Success).value as MessagingSession
        // A null id opens the screen without a conversation.
        val fragment = rerun.messaging.conversationScreen(null)!!
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // The server then holds 2 conversations, the first one and the new one.
        until { server.conversations.size == 2 }
        // Only 1 user exists, so the new conversation belongs to the earlier user.
        assertEquals(1, server.users.size)
    }

    @Test
    fun aNewRunGetsTheComposerTextAndTheListRowsAgentBack() {
        val id = conversation()
        // The list activities are kept so they can be destroyed before the logout at the end.
        val lists = mutableListOf<org.robolectric.android.controller.ActivityController<MessagingActivity>>()
        /** The titles of the rows of the conversations list that [messaging] opens. */
        fun titles(messaging: messaging.Messaging): () -> List<String> {
            // showMessaging starts an intent from the plain activity, and 518 builds a
            // MessagingActivity from that intent.
            messaging.showMessaging(activity)
            val host = Robolectric.buildActivity(MessagingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().also { lists += it }.get()
            val rows = host.findViewById<androidx.recyclerview.widget.RecyclerView>(com.allwin.R.id.zma_conversations_list_screen_recycler_view)
            // A lambda, so each call reads the rows afresh while until polls.
            return { (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(com.allwin.R.id.zuia_conversation_title).text.toString() } }
        }
        val first = titles(session.messaging)
        // The message is pushed again on each turn until the list's only row is titled "Agent".
        until { server.pushMessage(id, "Hello"); first() == listOf("Agent") }
        open(id)
        val screen = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ConversationFragment).conversationViewModel
        // The draft is stored through the view model's action, not by typing.
        screen.dispatchAction(messaging.ui2.PersistComposerText(id, "A draft"))
        until { screen.repository.getPersistedComposerText(id) == "A draft" }

        // A new run: its list loads the conversation without its messages, so the agent kept from the earlier row names it.
        val rerun = (offMain { MessagingSession.initialize(context, server.channelKey) } as Result.Success).value as MessagingSession
        // The rerun opens its own list, which must name the row "Agent" again.
        val again = titles(rerun.messaging)
        until { again() == listOf("Agent") }
        // That list connects the realtime channel once it has restored the kept user, before any conversation screen does.
        until { (lists.last().get().supportFragmentManager.findFragmentById(com.allwin.R.id.zma_messaging_container) as ConversationsListFragment).conversationsListScreenViewModel.state.value.connectionStatus == app.conversation.state.ConnectionStatus.CONNECTED_REALTIME }
        val fragment = rerun.messaging.conversationScreen(id)!!
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // The reopened screen belongs to the rerun's messaging. Its draft must match the one kept
        // before.
        val reopened = (fragment as ConversationFragment).conversationViewModel
        until { reopened.uiState.value.conversation != null }
        assertEquals("A draft", reopened.uiState.value.composerText)

        // The host's logout, once messaging is closed (a list still loading would keep its rows again), drops the rows' kept state with the screens'.
        lists.forEach { it.pause().stop().destroy() }
        // The lists are destroyed first, and then the session clears its conversations.
        call { rerun.clearConversations() }
        // The preferences file keyed by the server's app id must end up empty.
        until { context.getSharedPreferences("zendesk.messaging.android.internal.conversationslistscreen.${server.appId}", 0).all.isEmpty() }
    }

    @Test
    fun loggingOutThroughTheSessionDropsTheComposerTextsKeptForTheUser() {
        val id = conversation()
        val screen = open(id)
        // The repository is taken from the fragment that open placed in the content view.
        val repository = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ConversationFragment).conversationViewModel.repository
        until { screen.composerView.input.isEnabled }
        screen.composerView.input.setText("A draft")
        // Typing alone stores the draft, with no explicit action.
        until { repository.getPersistedComposerText(id) == "A draft" }
        call { session.clearConversations() }
        // After clearConversations the draft for this id is gone, so the lookup gives null.
        until { repository.getPersistedComposerText(id) == null }
    }

    /** A form message's form in the screen showing [id]'s conversation, once it is shown. */
    private fun formOf(screen: ConversationScreenView): FormHolder {
        // Only direct row children are checked, as in 562, where single fails unless exactly one
        // FormHolder is there.
        until { screen.rows().any { row -> (0 until (row as android.view.ViewGroup).childCount).any { row.getChildAt(it) is FormHolder } } }
        return screen.rows().flatMap { row -> (0 until (row as android.view.ViewGroup).childCount).map { row.getChildAt(it) } }.filterIsInstance<FormHolder>().single()
    }

    @Test
    fun formFieldTextIsKeptAsADraftWhenTheScreenIsReopened() {
        val id = conversation()
        server.pushMessage(id, "")
        val messages = server.conversations.getValue(id).messages
        val field = buildJsonObject { put("type", "text"); put("_id", "f1"); put("name", "name"); put("label", "Name"); put("text", "") }
        activity.setTheme(com.allwin.R.style.Theme_Messaging)
        messages[0] = JsonObject(messages[0] + mapOf("type" to JsonPrimitive("form"), "formId" to JsonPrimitive("form1"), "fields" to JsonArray(listOf(field))))
        // open returns a new screen, whose form's first field gets the partial text.
        formOf(open(id)).fields[0].dropdown.setText("Half a na")
        // Idling flushes the main-thread work that stores the draft before the next open.
        shadowOf(Looper.getMainLooper()).idle()
        // The form of a freshly opened screen must show the same text.
        assertEquals("Half a na", formOf(open(id)).fields[0].dropdown.text.toString())
    }

    @Test
    fun formMessageIsFilledAndItsResponseSentAndShown() {
        val id = conversation()
        server.pushMessage(id, "")
        val messages = server.conversations.getValue(id).messages
        // A select option: its name is what gets sent, and its label is what shows.
        fun option(name: String, label: String) = buildJsonObject { put("name", name); put("label", label) }
        val fields = listOf(
            buildJsonObject { put("type", "text"); put("_id", "f1"); put("name", "name"); put("label", "Name"); put("text", "") },
            buildJsonObject { put("type", "email"); put("_id", "f2"); put("name", "email"); put("label", "Email") },
            buildJsonObject {
                put("type", "select"); put("_id", "f3"); put("name", "topic"); put("label", "Topic"); put("placeholder", "Choose one")
                put("options", JsonArray(listOf(option("billing", "Billing"), option("other", "Other"))))
            },
        )
        activity.setTheme(com.allwin.R.style.Theme_Messaging) // as the manifest gives the SDK's activities
        messages[0] = JsonObject(messages[0] + mapOf("type" to JsonPrimitive("form"), "formId" to JsonPrimitive("form1"), "fields" to JsonArray(fields)))
        val screen = open(id)
        val form = formOf(screen)
        // The destructuring takes the first three fields: name, email and topic.
        val (name, email, topic) = form.fields
        name.dropdown.setText("Ann")
        // Submit is pressed after each field is filled, while later fields are still empty, before
        // the last press at 606.
        form.submitButton.performClick()
        email.dropdown.setText("ann@example.com")
        form.submitButton.performClick()
        // Focusing the select's dropdown, then idling, fills its adapter with the options.
        topic.dropdown.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = topic.dropdown.adapter
        // The adapter holds the options' labels in the order they were given.
        assertEquals(listOf("Billing", "Other"), (0 until adapter.count).map { (adapter.getItem(it) as app.form.FormOption).label })
        // Position 1 picks "Other".
        topic.dropdown.onItemClickListener.onItemClick(null, null, 1, 1)
        form.submitButton.performClick()
        // A JSON string element prints with quotes, hence the quoted "formResponse".
        until { server.conversations.getValue(id).messages.any { it["type"].toString() == "\"formResponse\"" } }
        val sent = server.conversations.getValue(id).messages.last()["fields"] as JsonArray
        // The third sent field's "select" holds the chosen option, with both its name and its
        // label.
        assertEquals(listOf(option("other", "Other")), sent[2].jsonObject["select"])
        // The shown answer uses the option's name, "other", not its label.
        val answers = "Name\nAnn\n\nEmail\nann@example.com\n\nTopic\nother"
        // The form is taller than the screen, so the log may stay above the new response (the banner tells of it).
        fun ConversationScreenView.showsLatest(): Boolean {
            // Scrolling to the last item on each check lets the newest row be laid out, because
            // rows() sees only laid-out children.
            messageLogView.scrollToPosition(messageLogView.adapter!!.itemCount - 1)
            return shows(answers)
        }
        until { screen.showsLatest() }
        // A reopened screen must show the sent response as well.
        val reloaded = open(id)
        until { reloaded.showsLatest() }
    }

    @Test
    fun attachingAFileAsksForThePermissionShowsItsDenialAndUploadsThePickedFile() {
        val id = conversation()
        // Both parts are kept: the host for permission and result shadows, and the screen for its
        // views.
        val (host, screen) = openInMessagingActivity(id)
        until { screen.composerView.input.isEnabled && screen.composerView.attachButton.visibility == android.view.View.VISIBLE }
        // Opens the attach menu and picks the option at the index of the given menu id in
        // attachOptions.
        fun pick(item: Int) {
            screen.composerView.attachButton.performClick()
            choose(screen.composerView.attachOptions.indexOf(item))
        }

        // Answers the pending camera prompt, granting only for PERMISSION_GRANTED.
        fun answer(result: Int) = answerCameraPrompt(host, result == PackageManager.PERMISSION_GRANTED)

        // The camera asks for its permission; denied, the screen's notice shows (a later grant hides it) and leads to the app's settings.
        pick(com.allwin.R.id.menu_item_camera)
        // The camera option must request exactly CAMERA.
        assertEquals(listOf("android.permission.CAMERA"), shadowOf(host).lastRequestedPermission.requestedPermissions.toList())
        answer(PackageManager.PERMISSION_DENIED)
        until { screen.deniedPermissionNotice.visibility == android.view.View.VISIBLE }
        pick(com.allwin.R.id.menu_item_camera)
        answer(PackageManager.PERMISSION_GRANTED)
        until { screen.deniedPermissionNotice.visibility == android.view.View.GONE }
        // The permission is denied at the application's shadow again before the next prompt.
        shadowOf(host.application).denyPermissions(android.Manifest.permission.CAMERA)
        pick(com.allwin.R.id.menu_item_camera)
        answer(PackageManager.PERMISSION_DENIED)
        until { screen.deniedPermissionNotice.visibility == android.view.View.VISIBLE }
        screen.deniedPermissionAction.performClick()
        // The notice's action opens the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)
        until { screen.deniedPermissionNotice.visibility == android.view.View.GONE }

        // The gallery (no permission after API 32) opens the document picker; the picked file is uploaded.
        val picker = DefaultAttachmentIntents().documentPickerIntent()
        shadowOf(context.packageManager).addResolveInfoForIntent(picker, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "documents"; name = "Picker" } })
        pick(com.allwin.R.id.menu_item_gallery)
        // The gallery starts an activity for a result, which must be ACTION_OPEN_DOCUMENT.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        val file = java.io.File(context.filesDir, "notes.txt").apply { writeText("Attached notes") }
        // The picker's result is fed back with one file URI as the intent's data.
        shadowOf(host).receiveResult(started.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        // The upload is stored with the file's name in mediaUrl and type "text/plain".
        until { server.conversations.getValue(id).messages.any { "notes.txt" in it["mediaUrl"].toString() && it["mediaType"].toString() == "\"text/plain\"" } }

        // Two files of one name, picked together from two folders, are each uploaded with their own content.
        pick(com.allwin.R.id.menu_item_gallery)
        val both = shadowOf(host).nextStartedActivityForResult
        // Two files named notes.txt in the folders first and second, each with its own text.
        val uris = listOf("first", "second").map { android.net.Uri.fromFile(java.io.File(context.filesDir, "$it/notes.txt").apply { parentFile!!.mkdirs(); writeText("Notes $it") }) }
        // Several picked files arrive as ClipData items rather than as the intent's data.
        val clip = android.content.ClipData.newRawUri("", uris[0]).apply { addItem(android.content.ClipData.Item(uris[1])) }
        shadowOf(host).receiveResult(both.intent, android.app.Activity.RESULT_OK, Intent().apply { clipData = clip })
        // 1 earlier upload plus these 2 makes 3.
        until { server.uploads.size == 3 }
        // Compared as a set, so the upload order does not matter. Any content mixed up between the
        // two files fails the test.
        assertEquals(setOf("Attached notes", "Notes first", "Notes second"), server.uploads.values.map { String(it.second) }.toSet())
    }

    @Test
    fun takenPhotoIsUploadedAlsoWhenTheScreenIsMadeAnewWhileTheCameraRuns() {
        val id = conversation()
        val controller = Robolectric.buildActivity(MessagingActivity::class.java).setup()
        val fragment = session.messaging.conversationScreen(id)!! as ConversationFragment
        controller.get().supportFragmentManager.beginTransaction().replace(com.allwin.R.id.zma_messaging_container, fragment).commitNow()
        // Counts stored messages whose mediaUrl holds "JPEG_".
        val photos = { server.conversations.getValue(id).messages.count { "JPEG_" in it["mediaUrl"].toString() } }
        // The camera result is returned as RESULT_OK with an empty intent.
        shadowOf(controller.get()).receiveResult(startCamera(controller.get(), fragment.requireView() as ConversationScreenView).intent, android.app.Activity.RESULT_OK, Intent())
        until { photos() == 1 }
        // The photo's URI is kept in the view model's saved state while the camera runs; the screen made anew uploads it.
        takePhotoWhileMadeAnew(controller, fragment)
        // The fragment is looked up again, since the one in the container may be new, and its
        // saved-state list of URIs is read.
        val kept = { (controller.get().supportFragmentManager.findFragmentById(com.allwin.R.id.zma_messaging_container) as ConversationFragment).conversationViewModel.savedStateHandle.get<List<String>>("RESTORED_URIS_KEY") }
        // Two photos must be stored, and the kept list must be empty once the last one is sent.
        until { photos() == 2 && kept() == emptyList<String>() }
    }

    @Test
    fun screenIsDrawnInTheHostsStoredColours() {
        // The colors storage is created under this name and keyed by the server's integration id.
        val storage = mapping.Storages.create("zendesk.android.internal.usercolors", context,
            storage.StorageSerializer(serialization.JsonSerializer(mapping.Mappers.json(config.JsonConfigurator(22)))), server.integrationId)
        // Stores a primary of "#FF0000" and a message color of "#00FF00" before the screen opens.
        call { usercolors.UserColorsTask(store.UserColorsStore(storage, 3), usercolors.UserColors(themedto.ThemeColorsDto(primaryColor = "#FF0000", messageColor = "#00FF00")), 0).invoke(scope) }
        open(conversation())
        val theme = { (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ConversationFragment).conversationViewModel.uiState.value.messagingTheme }
        // "#FF0000" must come back as the opaque int 0xFFFF0000.
        until { theme().primaryColor == 0xFFFF0000.toInt() }
        assertEquals(0xFF00FF00.toInt(), theme().messageColor)
        // Only two colors were stored, so the action color stays the theme's default.
        assertEquals(lm.MessagingTheme.DEFAULT.actionColor, theme().actionColor)
        // The image viewer is drawn in them too.
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, messaging.ui2.ImageViewerIntent(activity, server.channelKey, null).intent).setup().get()
        // The viewer's status bar uses the stored primary color.
        until { viewer.imageViewerView.imageViewerState.state.statusBarColor == 0xFFFF0000.toInt() }
    }
}
