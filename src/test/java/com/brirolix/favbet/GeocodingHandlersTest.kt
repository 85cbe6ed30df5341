package com.brirolix.favbet

import android.location.Address
import android.os.Build
import geocoding.GeocodeListenerHandler
import geocoding.GeocodingApi
import geocoding2.AddressGetterHandler
import geocoding2.PigeonException
import java.util.Locale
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
        val address = Address(Locale.US).apply { countryCode = "US"; setAddressLine(0, "1 Main St") }
        val api = object : GeocodingApi {}
        assertEquals(listOf("US"), reply(AddressGetterHandler(api, 3), listOf(address)))
        assertEquals(listOf("1 Main St"), reply(AddressGetterHandler(api, 0), listOf(address, 0L)))
        assertEquals("IllegalArgumentException", reply(AddressGetterHandler(api, 0), listOf(address, -1L))[0])
        assertEquals(listOf("code", "message", "details"), PigeonException("code", "message", "details").let { listOf(it.code, it.message, it.details) })
    }
}
