// Stand-in for the reCAPTCHA Enterprise client library (not served): an action named by the app.
package com.google.android.recaptcha

class RecaptchaAction(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")

        @JvmField
        val SIGNUP = RecaptchaAction("signup")
    }
}
