/*
 * Exercises the conversations list screen end to end under Robolectric. Each test seeds a user and
 * conversations on an in-process MessagingServer through the session's conversation kit, then
 * opens the messaging activity the SDK launches. It then polls until the views or the list's view
 * model reach an expected state. Suspend calls run on an IO-backed scope and are awaited through
 * `until`, which idles the main looper between checks so posted UI work keeps running. Server
 * switches such as failListPages, holdNextLoads, dropConnections and creationEnabled set up
 * failures and timing, and `stop` clears the static factories and the shared session after each
 * test.
 */
package com.brirolix.favbet

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.conversation.state.ConnectionStatus
import app.conversation.state.OperationResult
import app.conversation2.ConversationsListFragment
import app.messagelog.LoadMoreStatus
import app.model.Conversation
import com.allwin.R
import conversation.cell.ConversationCellView
import conversation.guide.MessagingSession
import conversation.guide.Result
import conversation.guide.initialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import messaging.ui2.ConversationFragment
import messagingserver.MessagingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.conversation.header.ConversationHeaderView

/** The conversations list screen's jobs, in the messaging activity as the SDK opens it, against the messaging server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConversationsListScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server and its
     * own seeded state.
     */
    private val server = MessagingServer().start()
    /**
     * The SupervisorJob keeps one failed call from cancelling the scope for later calls, and
     * Dispatchers.IO keeps suspend work off the main thread while the test thread drives the main
     * looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Property initialisers run in order, so the server already exists when its channel key is
     * used here; one test later reassigns this to a freshly initialised session.
     */
    private var session = initialize()
    /**
     * This is a getter, not a stored value, so it follows `session` after that session is
     * reassigned.
     */
    private val kit get() = session.conversationKit

    /**
     * The static view model factories and the shared session outlive the instance and are reset so
     * the next test starts without them; the scope is cancelled before the server closes.
     */
    @After
    fun stop() {
        ConversationsListFragment.viewModelFactory = null
        ConversationFragment.viewModelFactory = null
        MessagingSession.sharedInstance = null
        scope.cancel()
        server.close()
    }

    /** The SDK initialised with the stand-in's channel key (its settings fetched anew). */
    private fun initialize() = (offMain { MessagingSession.initialize(RuntimeEnvironment.getApplication(), server.channelKey) } as Result.Success).value as MessagingSession

    /**
     * The condition is checked before the deadline, so a condition that turns true at the 30
     * second mark still passes; otherwise `check` throws an IllegalStateException with "timed
     * out".
     */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Idling runs the tasks posted to the main looper, which is how view updates and
            // main-thread callbacks progress while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep leaves room for IO-thread and server work between passes.
            Thread.sleep(5)
        }
    }

    /**
     * `getCompleted` is experimental coroutines API, hence the opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on the IO scope, not inline, so any main-thread work it waits on can
        // still run while `until` idles the looper.
        val result = scope.async { block() }
        until { result.isCompleted }
        // This returns the block's value, or rethrows its exception if the block failed.
        return result.getCompleted()
    }

    /** The kit's new user, with [count] conversations started on the server; gives their ids. */
    private fun userWithConversations(count: Int): List<String> {
        call { kit.setPageSize(null) }
        // Each start is cast to a success holding a Conversation, so a failed start throws here;
        // the ids come back in creation order.
        return List(count) { (call { kit.startConversation() } as OperationResult.Success).value.let { (it as Conversation).id } }
    }

    /** The messaging activity that the session's messaging starts, showing the conversations list. */
    private fun open(): ActivityController<MessagingActivity> {
        // A plain FragmentActivity serves only as the context that `showMessaging` launches from;
        // Robolectric records the started intent instead of opening it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        session.messaging.showMessaging(host)
        // Building from the recorded intent gives the messaging activity the same extras the SDK
        // set, and `setup` takes it through create, start and resume.
        return Robolectric.buildActivity(MessagingActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /**
     * The view is looked up on each access, so after a recreate it refers to the new activity's
     * list.
     */
    private val ActivityController<MessagingActivity>.list get() = get().findViewById<RecyclerView>(R.id.zma_conversations_list_screen_recycler_view)

    /**
     * Only laid-out children count, so these are the conversation cells currently on screen, with
     * any load-more row filtered out.
     */
    private fun ActivityController<MessagingActivity>.cells() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ConversationCellView>()

    /**
     * The adapter's current list holds every row, including rows not laid out and the trailing
     * load-more row.
     */
    private fun ActivityController<MessagingActivity>.rows() = (list.adapter as app.conversations.ConversationsListAdapter).currentList

    /** The conversation rows: a first-page load landing after a load-more shows the load-more row again until it is bound. */
    private fun ActivityController<MessagingActivity>.conversationRows() = rows().filterIsInstance<listitems.ConversationEntry>().size

    /**
     * This is the fragment now in the messaging container: the list, or a conversation opened from
     * it.
     */
    private fun ActivityController<MessagingActivity>.shown() = get().supportFragmentManager.findFragmentById(R.id.zma_messaging_container)

    @Test
    fun listShowsEachConversationWithItsLastMessageTimeUnreadCountAndAvatar() {
        val (first) = userWithConversations(2)
        server.conversations.getValue(first).displayName = "Billing"
        server.pushMessage(first, "We are looking into it")
        server.pushMessage(first, "Your refund is on its way")
        val screen = open()
        // The checks below need both cells bound.
        until { screen.cells().size == 2 }
        assertEquals("Messaging", screen.get().findViewById<ConversationHeaderView>(R.id.zuia_conversations_list_header).titleView.text.toString())
        // The list's answer brings each conversation's last message, and counts the agent's messages since the user's last read.
        val cell = screen.cells().single { it.text(R.id.zuia_conversation_last_message) == "Your refund is on its way" }
        assertEquals("Billing", cell.text(R.id.zuia_conversation_title))
        assertTrue(cell.text(R.id.zuia_conversation_time).isNotEmpty())
        assertEquals(View.VISIBLE, cell.findViewById<TextView>(R.id.zuia_conversation_unread_count).visibility)
        // Two agent messages were pushed and the user has read none, so the count is "2".
        assertEquals("2", cell.text(R.id.zuia_conversation_unread_count))
        assertNotNull(cell.findViewById<ImageView>(R.id.zuia_conversation_avatar).drawable)
        // The second conversation has no display name set, and its cell shows the title
        // "Conversation".
        assertEquals("Conversation", screen.cells().single { it !== cell }.text(R.id.zuia_conversation_title))

        // The banner tells of a lost realtime connection, which the list connects itself: one is dropped only once it is up.
        until { (screen.shown() as ConversationsListFragment).conversationsListScreenViewModel.state.value.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }
        // Dropping before the connection is up would leave nothing to lose, which is why the wait
        // above comes first.
        server.dropConnections()
        val banner = screen.get().findViewById<TextView>(R.id.zuia_conversations_list_connection_banner)
        until { banner.visibility == View.VISIBLE && banner.text.toString() == "No connection. Tap to retry" }
    }

    @Test
    fun eachRealtimeReconnectReloadsTheList() {
        userWithConversations(1)
        val user = server.users.values.single()
        val screen = open()
        until { screen.cells().size == 1 }
        until { (screen.shown() as ConversationsListFragment).conversationsListScreenViewModel.state.value.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }
        // Each is added on the server with no realtime event: only the list's reload when the connection comes back shows it.
        for (added in 1..2) {
            // Listing the user among the participants makes the server return this conversation in
            // that user's list.
            server.conversations["added$added"] = MessagingServer.Conversation("added$added", "personal", "Added").apply { participants[user.id] = null }
            server.dropConnections()
            // Each reconnect adds one cell: 2 after the first loop, then 3.
            until { screen.cells().size == 1 + added }
        }
    }

    @Test
    fun listLoadsMoreAtItsEndAndRetriesAFailedPage() {
        userWithConversations(12)
        val screen = open()
        // With 12 conversations the first page gives 11 items: 10 conversation rows at positions 0
        // to 9 and the load-more row at 10.
        until { screen.list.adapter!!.itemCount == 11 }
        server.failListPages = true
        // Scrolling binds the load-more row, which asks for the next page; with pages failing, the
        // row switches to its retry text.
        screen.list.scrollToPosition(10)
        until { screen.list.findViewHolderForAdapterPosition(10)?.itemView?.let { (it as LoadMoreView).retryText.visibility == View.VISIBLE } == true }

        server.failListPages = false
        (screen.list.findViewHolderForAdapterPosition(10)!!.itemView as LoadMoreView).performClick()
        until { screen.conversationRows() == 12 }
        screen.list.scrollToPosition(11)
        // Position 11 now holds the twelfth conversation, not a load-more row.
        until { screen.list.findViewHolderForAdapterPosition(11)?.itemView is ConversationCellView }
    }

    @Test
    fun listAsksForTheNotificationPermission() {
        userWithConversations(1)
        val screen = open()
        // The permission request and the cells are awaited separately, so the request is checked
        // without having to wait for the first load.
        until { shadowOf(screen.get()).lastRequestedPermission?.requestedPermissions?.toList() == listOf("android.permission.POST_NOTIFICATIONS") }
        until { screen.cells().size == 1 }
    }

    @Test
    fun aFailedFirstLoadShowsItsRetryWhichReloads() {
        userWithConversations(1)
        val user = server.users.values.single()
        // With the user gone from the server, the first list load fails and the retry view shows.
        server.users.remove(user.id)
        val screen = open()
        val retry = screen.get().findViewById<zendesk.ui.android.common.retryerror.RetryErrorView>(R.id.zuia_conversations_list_retry)
        until { retry.visibility == View.VISIBLE }
        assertEquals("Conversations could not be loaded.", retry.messageView.text.toString())
        assertEquals("Tap to retry", retry.retryView.text.toString())

        // The user is restored before the tap, so the reload succeeds and hides the retry view.
        server.users[user.id] = user
        retry.retryView.performClick()
        until { screen.cells().size == 1 && retry.visibility == View.GONE }
    }

    @Test
    fun messageInAConversationNotYetLoadedAddsItsRow() {
        val ids = userWithConversations(12)
        val screen = open()
        until { screen.list.adapter!!.itemCount == 11 }
        val loaded = screen.rows().filterIsInstance<listitems.ConversationEntry>().map { it.id }
        // The first page holds 10 of the 12 ids, which leaves exactly two unloaded ones to
        // destructure.
        val (other, last) = ids.filter { it !in loaded }
        // The list's reload on its realtime connection starts first.
        until { (screen.shown() as ConversationsListFragment).conversationsListScreenViewModel.state.value.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }

        // Pushed again each second until the realtime channel is up; each push makes the list fetch the conversation.
        var pushed = 0L
        until {
            // `pushed` starts at 0, so the first pass pushes at once and then at most once a
            // second.
            if (System.currentTimeMillis() - pushed > 1000) pushed = System.currentTimeMillis().also { server.pushMessage(other, "Are you still there?") }
            screen.rows().any { it is listitems.ConversationEntry && it.lastMessage == "Are you still there?" }
        }
        assertEquals(other, (screen.rows().first() as listitems.ConversationEntry).id)
        // The loaded 10 plus the newly added row plus the load-more row give 12.
        assertEquals(12, screen.rows().size)

        // The last one's fetches (the list's and the kit's refresh) are held while a load-more fails; a push to the other releases
        // them, and its row joins the list as it is now: the failure stays shown (pages answer again by then, so a retry that no one
        // asked for would load one).
        server.holdNextLoads = 2
        server.pushMessage(last, "Hello?")
        // The counter reaching 0 shows both held fetches were taken, so they are pending before
        // the load-more starts.
        until { server.holdNextLoads == 0 }
        server.failListPages = true
        screen.list.scrollToPosition(11)
        // The load-more row at the end reports FAILED once the second page is refused.
        until { screen.rows().last().let { it is listitems.ConversationAction && it.status == LoadMoreStatus.FAILED } }
        // Pages answer again from here, so an unrequested retry would change the row's status,
        // which the final assertion rules out.
        server.failListPages = false
        server.pushMessage(other, "Hello?")
        until { screen.rows().any { it is listitems.ConversationEntry && it.id == last } }
        assertEquals(LoadMoreStatus.FAILED, (screen.rows().last() as listitems.ConversationAction).status)
    }

    @Test
    fun aMessageTheUserSentShowsOnceAsReadInTheirRow() {
        val (id) = userWithConversations(1)
        val screen = open()
        until { screen.cells().size == 1 }
        screen.cells().single().performClick()
        until { screen.shown() is ConversationFragment }
        val conversation = screen.shown()!!.requireView() as ConversationScreenView
        // Typing waits for the composer to be enabled.
        until { conversation.composerView.input.isEnabled }
        conversation.composerView.input.setText("My question")
        conversation.composerView.sendButton.performClick()
        // Going back only after the server stores the message means the list reloads with the sent
        // copy.
        until { server.conversations.getValue(id).messages.isNotEmpty() }

        screen.get().onBackPressedDispatcher.onBackPressed()
        // Its pending copy is replaced by the sent one, which is the user's own: no unread count.
        until {
            val cell = screen.cells().singleOrNull()
            cell?.text(R.id.zuia_conversation_last_message) == "My question" && cell.findViewById<View>(R.id.zuia_conversation_unread_count).visibility == View.GONE
        }
    }

    @Test
    fun openingAConversationReadsItsAgentMessage() {
        val (id) = userWithConversations(1)
        server.pushMessage(id, "Your refund is on its way")
        val screen = open()
        // This is read afresh on each call and is null while there is not exactly one cell.
        val unread = { screen.cells().singleOrNull()?.findViewById<View>(R.id.zuia_conversation_unread_count)?.visibility }
        until { unread() == View.VISIBLE }
        val list = (screen.shown() as ConversationsListFragment).conversationsListScreenViewModel
        // The entry is read from the view model's state, so it reflects applied pages even when
        // the view has not rebound yet.
        val entry = { list.state.value.conversations.filterIsInstance<listitems.ConversationEntry>().single() }
        until { list.state.value.connectionStatus == ConnectionStatus.CONNECTED_REALTIME }
        // The list's reload on a reconnect is answered before the read and held until the user's reply is stored; the
        // conversation's new name shows when that page is applied, after the read.
        server.conversations.getValue(id).displayName = "Billing"
        server.holdNextLoads = 1
        server.dropConnections()
        // The reconnect reload is now held on the server and has not been applied.
        until { server.holdNextLoads == 0 }

        screen.cells().single().performClick()
        // Both the server's read activity and the cleared count in the list state are required
        // before going on.
        until { "conversation:read" in server.conversations.getValue(id).activities && entry().unreadCount == 0 }
        val conversation = screen.shown()!!.requireView() as ConversationScreenView
        until { conversation.composerView.input.isEnabled }
        conversation.composerView.input.setText("Thanks")
        conversation.composerView.sendButton.performClick()
        lateinit var applied: listitems.ConversationEntry
        // The entry is captured when the held page lands, shown by the new title.
        until { entry().also { applied = it }.title == "Billing" }
        // The later page, applied after the read, must not bring back an unread count.
        assertEquals(0, applied.unreadCount)

        screen.get().onBackPressedDispatcher.onBackPressed()
        until { screen.shown() is ConversationsListFragment && unread() == View.GONE }
    }

    @Test
    fun newConversationStartsOnlyWhereTheSettingsAllowIt() {
        userWithConversations(1)
        val screen = open()
        until { screen.cells().size == 1 }
        screen.get().findViewById<ButtonView>(R.id.zuia_conversations_list_new_conversation).button.performClick()
        until { screen.shown() is ConversationFragment }
        // The opened fragment holds the id of the conversation the button created.
        val created = (screen.shown() as ConversationFragment).conversationId!!
        // One seeded conversation plus the created one gives 2.
        assertEquals(2, server.conversations.size)
        assertTrue(server.conversations.containsKey(created))
        // The first activity is torn down before the session is replaced.
        screen.pause().stop().destroy()

        server.creationEnabled = false
        // A new session fetches the settings again, so the disabled creation takes effect for the
        // next screen.
        session = initialize()
        userWithConversations(1)
        val closed = open()
        until { closed.cells().size == 1 }
        assertEquals(View.GONE, closed.get().findViewById<View>(R.id.zuia_conversations_list_new_conversation).visibility)
    }

    @Test
    fun listKeepsItsLoadedPagesAcrossARestart() {
        userWithConversations(12)
        val screen = open()
        until { screen.list.adapter!!.itemCount == 11 }
        // The view model is captured before the recreate and compared by identity afterwards.
        val viewModel = (screen.shown() as ConversationsListFragment).conversationsListScreenViewModel
        screen.list.scrollToPosition(10)
        // Scrolling to the load-more row at 10 loads the second page, making 12 conversation rows.
        until { screen.conversationRows() == 12 }

        screen.recreate()
        // Idling runs the work the recreate posted, so the new fragment is in place before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(viewModel, (screen.shown() as ConversationsListFragment).conversationsListScreenViewModel)
        // The retained view model still holds both pages; the list did not fall back to a first
        // page of 10.
        assertEquals(12, screen.conversationRows())
    }

    @Test
    fun backLeavesAnOpenedConversationThenTheList() {
        userWithConversations(1)
        val screen = open()
        until { screen.cells().size == 1 }
        screen.cells().single().performClick()
        until { screen.shown() is ConversationFragment }

        screen.get().onBackPressedDispatcher.onBackPressed()
        // The first back press returns to the list, and the list is not closed.
        until { screen.shown() is ConversationsListFragment && screen.cells().size == 1 }
        screen.get().findViewById<ConversationHeaderView>(R.id.zuia_conversations_list_header).backButton.performClick()
        // The header's back button finishes the whole activity.
        assertTrue(screen.get().isFinishing)
    }

    /**
     * This reads the text of the child TextView with the given id from a cell or other view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
