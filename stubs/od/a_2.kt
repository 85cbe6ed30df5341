// A second reCAPTCHA plug-in's state (not registered; androidx.lifecycle.k0_2 case 21 executes through it): its
// client e, whose a/b execute an action (with or without a timeout) on the stand-in RecaptchaClient as a Result.
package od

import com.google.android.recaptcha.RecaptchaClient

class a_2 {
    @JvmField
    var e: Client? = null

    class Client(private val client: RecaptchaClient) {
        suspend fun a(action: lc.c_2, timeout: Long): Result<String> = runCatching { client.execute(action, timeout) }

        suspend fun b(action: lc.c_2): Result<String> = runCatching { client.execute(action) }
    }
}
