package com.brirolix.favbet

import app.render2.GestureState
import app.wrapper.TaggedDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import o1.PointerChange
import o1.PointerScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pointer handler's tap gesture: a press marks the clickable pressed, the release clicks it, unless disabled. */
class TapGestureTest {
    @Test
    fun tapPressesAndClicksWhileEnabled() = runBlocking {
        var clicks = 0
        val state = GestureState(S = { clicks++ })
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
        assertTrue(state.pressed)
        touch(false)
        assertFalse(state.pressed)
        assertEquals(1, clicks)
        state.R = false
        touch(true)
        assertFalse(state.pressed)
        touch(false)
        assertEquals(1, clicks)
        gesture.cancel()
    }
}
