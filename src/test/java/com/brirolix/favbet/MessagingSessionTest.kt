package com.brirolix.favbet

import android.util.Base64
import app.bootstrap.FailedToInitializeException
import app.bootstrap.InitializationState
import app.events.ConversationEvent
import app.actions.UserTokenProvided
import conversation.guide.MessagingSession
import conversation.guide.MessagingUser
import conversation.guide.Result
import conversation.guide.current
import conversation.guide.initialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import messagingserver.MessagingServer
import noop.DisabledMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import plugin.PluginEventListener

/** Initialise against the messaging server stand-in, then the session's user and listeners. */
@RunWith(RobolectricTestRunner::class)
class MessagingSessionTest {
    private val server = MessagingServer().start()

    @After
    fun tearDown() {
        MessagingSession.sharedInstance = null
        server.close()
    }

    private fun initialize(key: String = server.channelKey) = await { MessagingSession.initialize(RuntimeEnvironment.getApplication(), key) }

    @Test
    fun initializeBuildsTheSessionAndItsMessaging() {
        assertEquals(Result.Failure(InitializationState.error), MessagingSession.current())
        val session = (initialize() as Result.Success).value as MessagingSession
        assertEquals(Result.Success(session), MessagingSession.current())
        assertEquals(server.channelKey, session.messaging.conversationScreen(null)!!.credentials)
    }

    @Test
    fun settingsThatTurnMessagingOffGiveTheDisabledMessaging() {
        server.messagingEnabled = false
        assertEquals(DisabledMessaging, ((initialize() as Result.Success).value as MessagingSession).messaging)
    }

    @Test
    fun aBadKeyAServerErrorOrAKeyWithoutSettingsUrlFail() {
        val noUrl = Base64.encodeToString("{}".toByteArray(), Base64.NO_WRAP)
        server.failSettings = true
        for (key in listOf("not a key", noUrl, server.channelKey)) {
            assertTrue(key, (initialize(key) as Result.Failure).error is FailedToInitializeException)
        }
        assertEquals(Result.Failure(InitializationState.error), MessagingSession.current())
    }

    @Test
    fun loginLogoutAndListeners() {
        val session = (initialize() as Result.Success).value as MessagingSession
        val user = (await { session.fetchConversationById(server.jwt("ext-1")) } as Result.Success).value as MessagingUser
        assertEquals(user, await { session.fetchActiveConversation() })
        assertEquals("ext-1", server.users.getValue(user.id).externalId)
        assertTrue(await { session.fetchConversationById(server.jwt("ext-1", expired = true)) } is Result.Failure)

        assertEquals(Result.Success(Unit), await { session.clearConversations() })
        assertNull(await { session.fetchActiveConversation() })

        val told = mutableListOf<ConversationEvent>()
        val listener = PluginEventListener { told.add(it) }
        session.addEventListener(listener)
        session.addEventListener(listener)
        await { session.eventDispatcher.dispatch(UserTokenProvided("t")) }
        session.removeEventListener(listener)
        await { session.eventDispatcher.dispatch(UserTokenProvided("u")) }
        assertEquals(listOf<ConversationEvent>(UserTokenProvided("t")), told)
    }

    /** Runs [block] off the main thread, running the main looper's work (the kit's listeners) meanwhile. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val deferred = CoroutineScope(Dispatchers.IO).async { block() }
        while (!deferred.isCompleted) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return deferred.getCompleted()
    }
}
