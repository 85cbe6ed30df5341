package com.brirolix.favbet

import android.os.Build
import geocoding.GeocodeListenerHandler
import geocoding2.PigeonException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeocodingHandlersTest {
    private fun reply(handler: media.ChannelHandler, message: Any?): List<*> {
        var answer: Any? = null
        handler.handleMessage(message) { answer = it }
        return answer as List<*>
    }

    @Test
    fun handlersReplyAsPigeonDoes() {
        assertEquals(listOf(Build.VERSION.SDK_INT.toLong()), reply(GeocodeListenerHandler(22), null))
        assertEquals("UnsupportedOperationException", reply(GeocodeListenerHandler(25), null)[0])
        assertEquals(listOf("code", "message", "details"), PigeonException("code", "message", "details").let { listOf(it.code, it.message, it.details) })
    }
}
