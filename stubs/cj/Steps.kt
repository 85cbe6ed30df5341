// Stand-ins for reCAPTCHA's internal steps (not served) under the shrunk names androidx.lifecycle.k0_2 hands to
// its task runners, and the client's named infos (i_2.b); see com.google.android.recaptcha.internal.Step.
package cj

import com.google.android.recaptcha.internal.Step

class a_2(vararg captured: Any?) : Step(*captured)

class h_2(vararg captured: Any?) : Step(*captured)

class i_2 {
    @JvmField
    val infos = HashMap<String, Any?>()

    fun b(name: String): Any? = infos[name]
}
