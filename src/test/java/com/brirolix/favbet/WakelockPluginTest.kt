/*
 * Sends Pigeon messages to the wakelock_plus host API that MainActivity's engine registers, and
 * decodes each reply into JSON text. The test checks that toggle sets and clears
 * FLAG_KEEP_SCREEN_ON on the activity's window, and that isEnabled reports the same state after
 * each change.
 */
package com.brirolix.favbet

import android.content.Intent
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WakelockPluginTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    private val api = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi"

    /**
     * The message is encoded with PigeonAwareCodec and sent on "api.method"; the reply is decoded
     * and rendered as JSON so assertions compare strings.
     */
    private fun send(method: String, message: List<Any?>?): String = StartDriver.toJson(
        StartDriver.PigeonAwareCodec.decodeMessage(StartDriver.send(main, "$api.$method", StartDriver.PigeonAwareCodec.encodeMessage(message))))

    /**
     * The flag bit is read straight from the window attributes; a nonzero result means the screen
     * is kept on.
     */
    private fun keepsScreenOn() = main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun registeredPluginTogglesKeepScreenOn() {
        // Before any toggle, the reply wraps false.
        assertEquals("[{\"#130\":[false]}]", send("isEnabled", null))
        assertEquals("[null]", send("toggle", listOf(StartDriver.PigeonValue(129, listOf(true)))))
        assertTrue(keepsScreenOn())
        assertEquals("[{\"#130\":[true]}]", send("isEnabled", null))
        assertEquals("[null]", send("toggle", listOf(StartDriver.PigeonValue(129, listOf(false)))))
        assertEquals(false, keepsScreenOn())
        assertEquals("[{\"#130\":[false]}]", send("isEnabled", null))
        // A bare Boolean sent where the wrapped value belongs comes back as an error reply naming
        // ClassCastException, not as an exception thrown into the test.
        assertTrue(send("toggle", listOf(true)).startsWith("[\"ClassCastException\""))
    }
}
