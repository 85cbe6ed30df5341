/*
 * Exercises app start-up under Robolectric, both through StartDriver and by building
 * LauncherActivity directly with a chosen task-root state. The messaging test talks to a local
 * MessagingServer over the "messaging" channel and records every message sent to Dart. It also
 * sets process-wide statics: MessagingSession.sharedInstance and the viewModelFactory of both
 * fragments. Its finally block clears these and closes the server, so a failed assertion leaves
 * nothing behind for later tests.
 */
package com.brirolix.favbet

import android.content.Intent
import app.conversation2.ConversationsListFragment
import conversation.guide.MessagingSession
import messaging.ui2.ConversationFragment
import messagingserver.MessagingServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A new intent is built on every call, so extras one test adds never reach another test.
     */
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun launcherStartReachesMainActivityWhichConfiguresTheEngine() {
        val main = StartDriver.start(launcherIntent().putExtra("route", "/home"))
        assertEquals("/home", main.intent.getStringExtra("route"))
        // containsAll passes even if the backend holds further channels; it only requires both
        // names that MainActivity exposes.
        assertTrue(StartDriver.engine(main).c.backend.channels.containsAll(listOf(main.shareChannelName, main.telephonyChannelName)))
    }

    @Test
    fun dartInitialisesTheMessagingLogsInShowsItAndLogsOut() {
        val server = MessagingServer().start()
        val toDart = ArrayList<String>()
        // Every message sent to Dart is stored as text in toDart, so events can be counted after
        // the calls.
        val main = StartDriver.start(launcherIntent()) { toDart.add(it) }
        // Each reply comes back as text that starts with "success " or "error <code> ", and the
        // assertions match those prefixes.
        val call = { method: String, arguments: Any? -> StartDriver.call(main, "messaging", method, arguments) }
        try {
            // The malformed key fails first, so the next initialize shows recovery after an error
            // rather than a first success.
            assertTrue(call("initialize", mapOf("channelKey" to "not a key")).startsWith("error initialize_error "))
            assertEquals("success null", call("initialize", mapOf("channelKey" to server.channelKey)))
            // An expired token is refused with loginUser_error even after a successful initialize.
            assertTrue(call("loginUser", mapOf("jwt" to server.jwt("ext-1", expired = true))).startsWith("error loginUser_error "))
            val user = call("loginUser", mapOf("jwt" to server.jwt("ext-1")))
            // The reply is JSON text and passes if it holds the id of any user the server knows;
            // on failure the reply itself is printed.
            assertTrue(user, server.users.keys.any { user.contains("\"id\":\"$it\"") })
            assertEquals("success null", call("show", null))
            // show starts an activity, open runs it, and tap must find and press the "New
            // conversation" label.
            assertTrue(StartDriver.tap(StartDriver.open(shadowOf(main).nextStartedActivity), "New conversation"))
            // Each connection change reaches Dart once.
            assertEquals(toDart.toString(), 1, toDart.count { it == "to Dart: messaging onEvent \"ConnectionStatusChanged(connectionStatus=CONNECTED_REALTIME)\"" })
            assertEquals("success null", call("logoutUser", null))
        } finally {
            // Reset in finally so a failed assertion cannot leave a session or factories for the
            // next test.
            MessagingSession.sharedInstance = null
            ConversationFragment.viewModelFactory = null
            ConversationsListFragment.viewModelFactory = null
            server.close()
        }
    }

    @Test
    fun bareRelaunchIntoRunningTaskOnlyFinishesLauncher() {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent())
        // Set on the activity before setup(), so its creation already sees a task it does not
        // root.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val launcher = controller.setup().get()
        // With no extras, a relaunch into an existing task starts nothing and only finishes the
        // launcher.
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun relaunchWithExtrasStillReachesMainActivity() {
        // The "push" extra makes the relaunch carry data, so it must still be forwarded to
        // MainActivity with the extra intact.
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent().putExtra("push", "1"))
        shadowOf(controller.get()).setIsTaskRoot(false)
        val started = shadowOf(controller.setup().get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("1", started.getStringExtra("push"))
    }
}
