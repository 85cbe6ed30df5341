/*
 * Drives the recaptcha_enterprise method channel through StartDriver.call, which renders each
 * reply as "success JSON", "error CODE MESSAGE DETAILS" or "notImplemented". The order of calls
 * matters: execute fails until initClient has made a client, and later executes use that client's
 * site key.
 */
package com.brirolix.favbet

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecaptchaPluginTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

    private fun recaptcha(method: String, arguments: Any?) = StartDriver.call(main, "recaptcha_enterprise", method, arguments)

    @Test
    fun registeredPluginFetchesAClientAndExecutesActions() {
        // No client exists yet, so execute fails with FL_EXECUTE_FAILED.
        assertEquals("error FL_EXECUTE_FAILED Initialize client first null", recaptcha("execute", mapOf("action" to "login")))
        assertEquals("success \"Success\"", recaptcha("initClient", mapOf("siteKey" to "site-key-1", "timeout" to 5000.0)))
        val token = recaptcha("execute", mapOf("action" to "login"))
        // The token is expected to begin with the site key and the action, joined by dots.
        assertTrue(token, token.startsWith("success \"site-key-1.login."))
        assertTrue(recaptcha("execute", mapOf("action" to "checkout")).startsWith("success \"site-key-1.checkout."))
        assertEquals("error FL_EXECUTE_FAILED Missing action null", recaptcha("execute", emptyMap<String, Any>()))
        // fetchClient answers with an integer in a JSON string, possibly negative.
        assertTrue(recaptcha("fetchClient", mapOf("siteKey" to "site-key-2")).matches(Regex("success \"-?\\d+\"")))
        assertEquals("notImplemented", recaptcha("verify", null))
    }

    @Test
    fun clientErrorsReplyFailures() {
        // A blank site key " " gets a plain failure message, while an empty one gets a message
        // with a colon and a reason.
        assertEquals("error FL_INIT_FAILED Can't create client null", recaptcha("initClient", mapOf("siteKey" to " ")))
        assertTrue(recaptcha("fetchClient", mapOf("siteKey" to "")).startsWith("error FL_INIT_FAILED Can't create client: "))
        // Without a site key each call is answered.
        assertEquals("error FL_INIT_FAILED Missing siteKey null", recaptcha("fetchClient", emptyMap<String, Any>()))
        assertEquals("error FL_INIT_FAILED Missing siteKey null", recaptcha("initClient", emptyMap<String, Any>()))
    }
}
