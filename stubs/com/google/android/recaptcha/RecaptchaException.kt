// Stand-in for the reCAPTCHA Enterprise client library (not served): its exception.
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
