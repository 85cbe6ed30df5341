/*
 * Exercises the local_auth plugin's LocalAuthApi over Pigeon against the running app, with replies
 * gathered in arrival order since authenticate answers only when the prompt ends. Robolectric
 * shadows decide what the biometric and keyguard managers report and whether the biometric prompt
 * succeeds.
 */
package com.brirolix.favbet

import android.app.KeyguardManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class LocalAuthPluginTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    private val api = "dev.flutter.pigeon.local_auth_android.LocalAuthApi"
    private val options = StartDriver.PigeonValue(133, listOf(false, false, false))
    private val strings = StartDriver.PigeonValue(131, listOf("Reason", "Hint", "Cancel", "Title"))
    private val replies = ArrayList<String>()

    /** Sends a Pigeon message as Dart does; its reply, whenever it comes, joins [replies]. */
    private fun send(method: String, vararg args: Any?) {
        // The reply callback may fire long after the call returns, so send only idles the looper
        // and leaves checking to the test.
        StartDriver.engine(main).c.backend.handleMessageFromDart("$api.$method", StartDriver.PigeonAwareCodec.encodeMessage(args.toList())) {
            replies.add(StartDriver.toJson(StartDriver.PigeonAwareCodec.decodeMessage(it)))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds the JSON of an authenticate reply carrying the given code; code 0 gives
     * [{"#132":[{"#129":0},null]}].
     */
    private fun result(code: Int) = "[{\"#132\":[{\"#129\":$code},null]}]"

    private fun withoutBiometrics(secureKeyguard: Boolean) {
        Shadow.extract<ShadowBiometricManager>(main.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        shadowOf(main.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(secureKeyguard)
    }

    @Test
    fun deviceChecksFollowTheBiometricAndKeyguardManagers() {
        send("isDeviceSupported")
        send("deviceCanSupportBiometrics")
        send("getEnrolledBiometrics")
        withoutBiometrics(secureKeyguard = true)
        send("isDeviceSupported")
        send("deviceCanSupportBiometrics")
        send("getEnrolledBiometrics")
        // Enrolled biometrics drop from two entries to none and deviceCanSupportBiometrics turns
        // false, while isDeviceSupported stays true with the keyguard secure.
        assertEquals(listOf("[true]", "[true]", "[[{\"#130\":0},{\"#130\":1}]]", "[true]", "[false]", "[[]]"), replies)
    }

    @Test
    fun authenticateAnswersOnceTheUserAuthenticatesAndStopEndsAFlowAsAFailure() {
        send("authenticate", options, strings)
        assertEquals(listOf<String>(), replies)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(result(0)), replies)
        send("authenticate", options, strings)
        // Stopping answers the pending authenticate with code 1 before the stop call's own true
        // reply.
        send("stopAuthentication")
        assertEquals(listOf(result(0), result(1), "[true]"), replies)
    }

    @Test
    fun authenticateWithoutActivityOrCredentialsAnswersTheirCodes() {
        // With no biometrics and no secure keyguard, authenticate answers code 5; once the
        // activity has finished it answers code 3.
        withoutBiometrics(secureKeyguard = false)
        send("authenticate", options, strings)
        main.finish()
        send("authenticate", options, strings)
        assertEquals(listOf(result(5), result(3)), replies)
    }
}
