// Stand-in for the reCAPTCHA Enterprise client library (not served): a client that gives tokens.
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): String
}
