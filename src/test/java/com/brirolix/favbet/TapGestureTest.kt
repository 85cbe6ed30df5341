package com.brirolix.favbet

import app.render2.GestureState
import app.wrapper.TaggedDelegate
import interaction.CancelSignal
import interaction.PendingSignal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import o1.PointerChange
import o1.PointerScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pointer handler's tap gesture: a press goes to the clickable's interactions until released, the release clicks it, unless disabled. */
class TapGestureTest {
    @Test
    fun tapPressesAndClicksWhileEnabled() = runBlocking {
        var clicks = 0
        val state = GestureState(S = { clicks++ })
        val interactions = MutableSharedFlow<Any>(replay = 8)
        state.sender = interactions
        val changes = Channel<PointerChange>()
        val pointer = object : PointerScope {
            override suspend fun awaitPointerChange() = changes.receive()
        }
        val gesture = launch { with(TaggedDelegate(state, 0)) { pointer.invoke() } }
        suspend fun touch(pressed: Boolean) {
            changes.send(PointerChange(0L, pressed))
            repeat(3) { yield() }
        }
        touch(true)
        val press = interactions.replayCache.single()
        assertTrue(press is PendingSignal)
        touch(false)
        assertEquals(1, clicks)
        assertTrue((interactions.replayCache[1] as CancelSignal).signal === press)
        state.R = false
        touch(true)
        touch(false)
        assertEquals(1, clicks)
        assertEquals(2, interactions.replayCache.size)
        gesture.cancel()
    }
}
