/*
 * Checks that MessagingSession initializes against a local MessagingServer, publishes itself
 * through current(), builds its conversation screen and messaging activity, reports analytics,
 * falls back to DisabledMessaging, rejects bad keys and manages a user and event listeners. JUnit
 * makes a new instance for each test, so each test gets its own started server. tearDown clears
 * the static view model factories and the shared session, then closes the server, so no session
 * carries over into the next test. Session calls go through offMain.
 */
package com.brirolix.favbet

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.bootstrap.FailedToInitializeException
import app.bootstrap.InitializationState
import app.conversation2.ConversationsListFragment
import app.events.ConversationEvent
import app.actions.UserTokenProvided
import com.allwin.R
import conversation.guide.MessagingSession
import conversation.guide.MessagingUser
import conversation.guide.Result
import conversation.guide.current
import conversation.guide.initialize
import messagingserver.MessagingServer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import messaging.analytics.VelveLorClicked
import messaging.ui2.ConversationFragment
import noop.DisabledMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import plugin.PluginEventListener
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/** Initialise against the messaging server stand-in, then the session's user and listeners. */
@RunWith(RobolectricTestRunner::class)
class MessagingSessionTest {
    /**
     * Started while the test instance is built; its channelKey is the default key passed to
     * initialize.
     */
    private val server = MessagingServer().start()

    /**
     * Runs after every test; the first test expects current() to fail before initialize, which
     * holds only if sharedInstance was reset here.
     */
    @After
    fun tearDown() {
        ConversationFragment.viewModelFactory = null
        ConversationsListFragment.viewModelFactory = null
        MessagingSession.sharedInstance = null
        server.close()
    }

    /**
     * Defaults to the server's valid channel key; the failure test passes other keys through the
     * same path.
     */
    private fun initialize(key: String = server.channelKey) = offMain { MessagingSession.initialize(RuntimeEnvironment.getApplication(), key) }

    @Test
    fun initializeBuildsTheSessionAndItsMessaging() {
        assertEquals(Result.Failure(InitializationState.error), MessagingSession.current())
        val session = (initialize() as Result.Success).value as MessagingSession
        assertEquals(Result.Success(session), MessagingSession.current())
        // The screen keeps the channel key it was built from as its credentials, which the next
        // line checks.
        val screen = session.messaging.conversationScreen(null)!!
        assertEquals(server.channelKey, screen.credentials)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
        assertTrue(screen.requireView() is ConversationScreenView)
        // showMessaging only starts an activity; the intent Robolectric recorded is built into a
        // real MessagingActivity so its container fragment can be checked.
        session.messaging.showMessaging(activity)
        val messaging = Robolectric.buildActivity(MessagingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(messaging.supportFragmentManager.findFragmentById(R.id.zma_messaging_container) is ConversationsListFragment)
    }

    @Test
    fun analyticsEventsReachTheServer() {
        val session = (initialize() as Result.Success).value as MessagingSession
        // The server records exactly one event: its appId is the integration id, and
        // VelveLorClicked arrives with the context action "extensionLaunched".
        offMain { session.messaging.eventReporter!!.sendEvent(VelveLorClicked("webview", "full")) }
        val event = server.events.single()
        assertEquals(server.integrationId, event["appId"]!!.jsonPrimitive.content)
        assertEquals("extensionLaunched", event["context"]!!.jsonObject["action"]!!.jsonPrimitive.content)
    }

    @Test
    fun settingsThatTurnMessagingOffGiveTheDisabledMessaging() {
        server.messagingEnabled = false
        // Initialization still succeeds when messaging is turned off; only the session's messaging
        // becomes the DisabledMessaging object.
        assertEquals(DisabledMessaging, ((initialize() as Result.Success).value as MessagingSession).messaging)
    }

    @Test
    fun aBadKeyAServerErrorOrAKeyWithoutSettingsUrlFail() {
        // Base64 of an empty JSON object, a well-formed key that carries no settings URL.
        val noUrl = Base64.encodeToString("{}".toByteArray(), Base64.NO_WRAP)
        // With the settings request failing, even the server's real channel key fails, so the loop
        // covers a malformed key, a key without a URL and a server error.
        server.failSettings = true
        for (key in listOf("not a key", noUrl, server.channelKey)) {
            assertTrue(key, (initialize(key) as Result.Failure).error is FailedToInitializeException)
        }
        assertEquals(Result.Failure(InitializationState.error), MessagingSession.current())
    }

    @Test
    fun loginLogoutAndListeners() {
        val session = (initialize() as Result.Success).value as MessagingSession
        // A JWT the server signs for "ext-1" logs in; the server then holds a user with that
        // external id.
        val user = (offMain { session.fetchConversationById(server.jwt("ext-1")) } as Result.Success).value as MessagingUser
        assertEquals(user, offMain { session.fetchActiveConversation() })
        assertEquals("ext-1", server.users.getValue(user.id).externalId)
        // An expired JWT for the same user gives a Failure, not a thrown exception.
        assertTrue(offMain { session.fetchConversationById(server.jwt("ext-1", expired = true)) } is Result.Failure)

        assertEquals(Result.Success(Unit), offMain { session.clearConversations() })
        assertNull(offMain { session.fetchActiveConversation() })

        val told = mutableListOf<ConversationEvent>()
        val listener = PluginEventListener { told.add(it) }
        // The listener is added twice, yet the test expects "t" to be delivered only once and a
        // single removal to stop "u".
        session.addEventListener(listener)
        session.addEventListener(listener)
        offMain { session.eventDispatcher.dispatch(UserTokenProvided("t")) }
        session.removeEventListener(listener)
        offMain { session.eventDispatcher.dispatch(UserTokenProvided("u")) }
        assertEquals(listOf<ConversationEvent>(UserTokenProvided("t")), told)
    }
}
