// Stand-in for the reCAPTCHA Enterprise client library (not served; its service can't be reached here):
// a client for any non-blank site key, whose tokens name the site key, the action and a fresh nonce.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String, timeout: Long = 10_000L): RecaptchaClient {
        if (siteKey.isBlank()) throw RecaptchaException("Invalid site key")
        return object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction, timeout: Long): String {
                if (action.action.isBlank()) throw RecaptchaException("Invalid action")
                return "$siteKey.${action.action}.${UUID.randomUUID()}"
            }
        }
    }
}
