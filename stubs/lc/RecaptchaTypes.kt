// reCAPTCHA's action (the stand-in RecaptchaAction) and its error with a code under the shrunk names a second
// reCAPTCHA plug-in's execute body (androidx.lifecycle.k0_2 case 21) reads: d.d the code, e the message.
package lc

typealias c_2 = com.google.android.recaptcha.RecaptchaAction

class e_2(@JvmField val d: Code, @JvmField val e: String?) : Exception(e) {
    class Code(@JvmField val d: Int)
}
