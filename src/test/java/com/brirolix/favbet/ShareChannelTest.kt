/*
 * Tests the share channel named by main.shareChannelName and the telephony channel. Every line
 * StartDriver.start reports, including calls the app makes to Dart, is recorded in calls. Each
 * share that succeeds starts a chooser; sharedIntent takes the next started activity from the
 * shadow and unwraps the SEND intent inside it, so each share needs its own sharedIntent call.
 */
package com.brirolix.favbet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareChannelTest {
    private val calls = mutableListOf<String>()
    /**
     * calls is filled while start brings MainActivity up, so the resume test can read it without
     * sending anything.
     */
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) { calls.add(it) }

    private fun share(method: String, arguments: Any?) = StartDriver.call(main, main.shareChannelName, method, arguments)

    private fun sharedIntent(): Intent {
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    @Test
    fun shareFileSendsTheFileThroughTheFileProvider() {
        val file = File(main.cacheDir, "ticket.png").apply { writeText("png") }
        assertEquals("success null", share("shareFile", mapOf("path" to file.path, "text" to "my bet")))
        val send = sharedIntent()
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals("my bet", send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.brirolix.favbet.fileprovider/cache/ticket.png", uri.toString())
        // The read grant lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // FileProvider keeps its roots per authority for the whole process, so the other cases share
        // this test's data folder.
        val slip = File(main.filesDir, "slip.png").apply { writeText("png") }
        // Without "text" the SEND intent has no EXTRA_TEXT at all, not an empty one.
        assertEquals("success null", share("shareFile", mapOf("path" to slip.path)))
        assertFalse(sharedIntent().hasExtra(Intent.EXTRA_TEXT))

        // A path with no file gives FILE_NOT_FOUND before any intent is built.
        assertEquals("error FILE_NOT_FOUND File not found at path: /missing.png null", share("shareFile", mapOf("path" to "/missing.png")))
        // A file outside the provider's folders has no content URI.
        val outside = File.createTempFile("outside", ".png")
        assertTrue(share("shareFile", mapOf("path" to outside.path)).startsWith("error SHARE_FILE_ERROR "))
        // A failed share starts no chooser.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun shareTextStartsATextChooser() {
        assertEquals("success null", share("shareText", mapOf("text" to "Join me")))
        val send = sharedIntent()
        assertEquals("text/plain", send.type)
        assertEquals("Join me", send.getStringExtra(Intent.EXTRA_TEXT))
        // An unknown method is answered with notImplemented.
        assertEquals("notImplemented", share("shareVideo", null))
    }

    @Test
    fun resumeTellsDartTheShareCompleted() {
        // Resuming MainActivity during start sends onShareCompleted to Dart with null arguments,
        // the last call recorded.
        assertEquals("to Dart: favbet.custom.share onShareCompleted null", calls.last())
    }

    @Test
    fun telephonyChannelAnswersTelephonyManagerReads() {
        val telephony = main.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkOperatorName("Kyivstar")
        shadowOf(telephony).setSimCountryIso("ua")
        assertEquals("success \"Kyivstar\"", StartDriver.call(main, main.telephonyChannelName, "getNetworkOperatorName", null))
        assertEquals("success \"ua\"", StartDriver.call(main, main.telephonyChannelName, "getSimCountryIso", null))
        // Only the two reads above are answered; getImei is not implemented.
        assertEquals("notImplemented", StartDriver.call(main, main.telephonyChannelName, "getImei", null))
    }
}
