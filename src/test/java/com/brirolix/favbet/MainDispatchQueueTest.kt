package com.brirolix.favbet

import app.actions.UserTokenProvided
import app.dispatch2.MainDispatchQueue
import app.events.ConversationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import plugin.PluginEventListener

/** The session's event queue tells each queued listener of a dispatched event. */
class MainDispatchQueueTest {
    @Test
    fun dispatchTellsQueuedListeners() = runBlocking {
        val queue = MainDispatchQueue(Dispatchers.Unconfined)
        val told = mutableListOf<ConversationEvent>()
        queue.queue.add(PluginEventListener { told.add(it) })
        queue.dispatch(UserTokenProvided("t"))
        assertEquals(listOf<ConversationEvent>(UserTokenProvided("t")), told)
    }
}
