/*
 * Launches the launcher activity through StartDriver, recording each message sent to Dart. It then
 * drives the audio device plug-in's method channel against Robolectric's shadow AudioManager. It
 * checks the device list before, during and after a wired headset is connected, the added and
 * removed callbacks sent to Dart, and the reply for a method the plug-in answers as not
 * implemented.
 */
package com.brirolix.favbet

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

@RunWith(RobolectricTestRunner::class)
class AudioDevicesPluginTest {
    private val toDart = ArrayList<String>()
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) { toDart.add(it) }
    private val audio = shadowOf(main.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    /**
     * Calls getDevices with the flags as its only argument and returns the reply as text, such as
     * "success []".
     */
    private fun devices(flags: Int) = StartDriver.call(main, "com.ryanheise.android_audio_manager", "getDevices", listOf(flags))

    @Test
    fun registeredPluginListsDevicesAndTellsDartOfChanges() {
        assertEquals("success []", devices(AudioManager.GET_DEVICES_OUTPUTS))
        val headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()
        audio.addOutputDevice(headset, true)
        // Device callbacks are posted to the main looper, so it must be idled before toDart holds
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        val added = toDart.filter { it.startsWith("to Dart: com.ryanheise.android_audio_manager onAudioDevicesAdded ") }
        // Exactly one added callback is expected. The full toDart list is the failure message.
        assertEquals(toDart.toString(), 1, added.size)
        assertTrue(added[0], added[0].contains("\"type\":${AudioDeviceInfo.TYPE_WIRED_HEADSET}"))
        assertTrue(devices(AudioManager.GET_DEVICES_OUTPUTS).contains("\"type\":${AudioDeviceInfo.TYPE_WIRED_HEADSET}"))
        audio.removeOutputDevice(headset, true)
        // Removal is delivered through the main looper in the same way, so the looper is idled
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toDart.toString(), toDart.any { it.startsWith("to Dart: com.ryanheise.android_audio_manager onAudioDevicesRemoved ") })
        assertEquals("success []", devices(AudioManager.GET_DEVICES_OUTPUTS))
        assertEquals("notImplemented", StartDriver.call(main, "com.ryanheise.android_audio_manager", "requestAudioFocus", null))
    }
}
