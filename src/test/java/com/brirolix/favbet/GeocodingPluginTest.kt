/*
 * Drives the geocoding plugin through its Pigeon channels the way Dart would. send encodes
 * arguments with PigeonAwareCodec, hands them to the running app's engine and turns the reply into
 * JSON text, while messages the native side sends back are recorded in toDart. Objects cross by
 * identifier, wrapped by ref: Dart picks small ones (1 for the listener, 2 for the geocoder, 3 for
 * bounds), and as the assertions show, native-made instances start at 65536. sentToDart idles the
 * main looper first so queued callbacks have been delivered.
 */
package com.brirolix.favbet

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import com.brirolix.favbet.StartDriver.PigeonAwareCodec
import com.brirolix.favbet.StartDriver.PigeonValue
import geocoding.GeocodingPlugin
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowGeocoder

@RunWith(RobolectricTestRunner::class)
class GeocodingPluginTest {
    private val toDart = mutableListOf<String>()
    /**
     * Each test instance launches the app's launcher activity, and the callback records outgoing
     * messages as lines that sentToDart later filters.
     */
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) { toDart.add(it) }
    private val api = "dev.flutter.pigeon.geocoding_android"

    private fun send(channel: String, vararg args: Any?): String = StartDriver.toJson(
        PigeonAwareCodec.decodeMessage(StartDriver.send(main, "$api.$channel", PigeonAwareCodec.encodeMessage(args.toList()))))

    /**
     * Exactly one GeocodingPlugin must be registered, or single throws; its registrar's instance
     * manager maps identifiers to live objects.
     */
    private val registrar get() = StartDriver.engine(main).plugins.plugins.filterIsInstance<GeocodingPlugin>().single().registrar!!

    private fun ref(identifier: Long) = PigeonValue(128, identifier)

    /** Dart makes a listener (1) and a geocoder (2) whose shadow answers with [results] or [error]. */
    private fun geocoder(results: List<Address>?, error: String? = null) {
        assertEquals("[null]", send("GeocodeListener.pigeon_defaultConstructor", 1L))
        assertEquals("[null]", send("Geocoder.pigeon_defaultConstructor", 2L))
        // With results given, the geocoder made for identifier 2 has its shadow set to answer with
        // them and with error. Null leaves the shadow untouched, as the bounded test needs.
        results?.let { shadowOf(registrar.instanceManager.getInstance(2) as Geocoder).apply { setFromLocation(it); setErrorMessage(error) } }
    }

    private fun sentToDart(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return toDart.filter { it.startsWith("to Dart: $api") }.map { it.removePrefix("to Dart: $api.") }
    }

    @Test
    fun tellsWhetherAGeocoderIsPresent() {
        ShadowGeocoder.setIsPresent(false)
        assertEquals("[false]", send("Geocoder.isPresent"))
        ShadowGeocoder.setIsPresent(true)
        assertEquals("[true]", send("Geocoder.isPresent"))
    }

    @Test
    fun addressesFromCoordinatesReachTheDartListenerAndItsGetters() {
        val address = Address(Locale.US).apply { locality = "Springfield"; setAddressLine(0, "1 Main St"); latitude = 40.5 }
        geocoder(listOf(address))
        assertEquals("[null]", send("Geocoder.getFromLocation", ref(2), 40.5, -75.0, 5L, ref(1)))
        // The new Address is announced to Dart before its identifier is passed to the listener's
        // onGeocode.
        assertEquals(listOf("Address.pigeon_newInstance [65536]", "GeocodeListener.onGeocode [{\"#128\":1},[{\"#128\":65536}]]"), sentToDart())
        assertEquals("[\"Springfield\"]", send("Address.getLocality", ref(65536)))
        assertEquals("[\"1 Main St\"]", send("Address.getAddressLine", ref(65536), 0L))
        assertEquals("[40.5]", send("Address.getLatitude", ref(65536)))
        // Asking for the locale makes a second native instance, 65537, whose creation then reaches
        // Dart.
        assertEquals("[{\"#128\":65537}]", send("Address.getLocale", ref(65536)))
        assertTrue(sentToDart().last() == "Locale.pigeon_newInstance [65537]")
        // A negative line index comes back as an error reply whose first element is the
        // exception's class name.
        assertTrue(send("Address.getAddressLine", ref(65536), -1L).startsWith("[\"IllegalArgumentException\""))
    }

    /** Robolectric's geocoder shadow has no bounded name look-up: this one answers it with the name and the bounds' centre. */
    @Implements(Geocoder::class)
    class BoundedGeocoderShadow {
        @Implementation
        protected fun getFromLocationName(name: String, max: Int, south: Double, west: Double, north: Double, east: Double,
            listener: Geocoder.GeocodeListener) =
            listener.onGeocode(mutableListOf(Address(Locale.US).apply { featureName = name; latitude = (south + north) / 2; longitude = (west + east) / 2 }))
    }

    @Test
    @Config(shadows = [BoundedGeocoderShadow::class])
    fun addressesFromANameWithBoundsReachTheDartListener() {
        geocoder(null)
        assertEquals("[null]", send("GeographicBounds.pigeon_defaultConstructor", 3L, 40.0, -76.0, 41.0, -74.0))
        assertEquals("[null]", send("Geocoder.getFromLocationName", ref(2), "Main St", 1L, ref(3), ref(1)))
        assertEquals("GeocodeListener.onGeocode [{\"#128\":1},[{\"#128\":65536}]]", sentToDart().last())
        assertEquals("[\"Main St\"]", send("Address.getFeatureName", ref(65536)))
        assertEquals("[40.5][-75.0]", send("Address.getLatitude", ref(65536)) + send("Address.getLongitude", ref(65536)))
    }

    @Test
    fun anEmptyResultAndAGeocoderErrorReachTheDartListener() {
        geocoder(emptyList())
        // The helper already made listener 1, so a second constructor with that identifier is
        // refused with an error reply.
        assertTrue(send("GeocodeListener.pigeon_defaultConstructor", 1L).startsWith("[\"IllegalArgumentException\",\"java.lang.IllegalArgumentException: Identifier has already been added: 1\""))
        assertEquals("[null]", send("Geocoder.getFromLocationName", ref(2), "Nowhere", 1L, null, ref(1)))
        assertEquals(listOf("GeocodeListener.onGeocode [{\"#128\":1},[]]"), sentToDart())
        // An error message on the shadow turns the next look-up into onError carrying that text
        // instead of onGeocode.
        shadowOf(registrar.instanceManager.getInstance(2) as Geocoder).setErrorMessage("no geocoder backend")
        send("Geocoder.getFromLocation", ref(2), 0.0, 0.0, 1L, ref(1))
        assertEquals("GeocodeListener.onError [{\"#128\":1},\"no geocoder backend\"]", sentToDart().last())
    }
}
