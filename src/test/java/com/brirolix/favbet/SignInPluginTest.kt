/*
 * Drives GoogleSignInPlugin through its Pigeon API the way Dart would. Replies can come later than
 * the send, so each one is decoded to JSON text and appended to replies. authorize starts a
 * consent activity and answers only after its result arrives; the other calls answer at once.
 */
package com.brirolix.favbet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import auth.signin.GoogleSignInPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInPluginTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    /**
     * The one GoogleSignInPlugin registered on the engine.
     */
    private val plugin = StartDriver.engine(main).plugins.plugins.filterIsInstance<GoogleSignInPlugin>().single()
    private val api = "dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi"
    private val replies = ArrayList<String>()

    /** Sends a Pigeon message as Dart does; its reply, whenever it comes, joins [replies]. */
    private fun send(method: String, vararg args: Any?) {
        // Arguments go out as a Pigeon list; the callback decodes whichever reply comes.
        StartDriver.engine(main).c.backend.handleMessageFromDart("$api.$method", StartDriver.PigeonAwareCodec.encodeMessage(args.toList())) {
            replies.add(StartDriver.toJson(StartDriver.PigeonAwareCodec.decodeMessage(it)))
        }
        // Runs what the plugin posted to the main thread before send returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun authorizeAsksForConsentAndTheUsersCancellationGoesBackToDart() {
        assertSame(main, plugin.handler.activity)
        // With no request pending, a result with request code 53294 is not handled.
        assertEquals(false, StartDriver.engine(main).plugins.onActivityResult(53294, Activity.RESULT_OK, null))
        send("authorize", listOf("email"))
        val consent = shadowOf(main).nextStartedActivity
        assertEquals("com.google.android.gms.auth.api.identity.CONSENT", consent.action)
        // No reply yet, since authorize waits for the consent activity's result.
        assertEquals(listOf<String>(), replies)
        shadowOf(main).receiveResult(consent, Activity.RESULT_CANCELED, Intent())
        // Cancelling the consent is answered with a Pigeon class value of type 132 carrying the
        // cancellation message.
        assertEquals(listOf("[{\"#132\":[{\"#129\":0},\"16: The user cancelled the authorization.\",null]}]"), replies)
        // The pending result is cleared once answered.
        assertNull(plugin.handler.pendingResult)
        assertEquals(false, StartDriver.engine(main).plugins.onActivityResult(1, Activity.RESULT_OK, null))
    }

    @Test
    fun credentialRequestEndsAsTheUsersCancellation() {
        // A request value of type 130 is answered with a type 134 value naming TYPE_USER_CANCELED.
        send("getCredential", StartDriver.PigeonValue(130, listOf(false, true)))
        assertEquals(listOf("[{\"#134\":[\"android.credentials.GetCredentialException.TYPE_USER_CANCELED\",\"The user cancelled the account selector.\"]}]"), replies)
    }

    @Test
    fun clearingATokenAndRevokingAccessComplete() {
        send("clearAuthorizationToken", "token-1")
        send("revokeAccess", "user@example.com", listOf("email"))
        // Both void calls answer [null], in the order sent.
        assertEquals(listOf("[null]", "[null]"), replies)
    }
}
