// Stand-ins for reCAPTCHA's internals (not served) as the merged conversation.guide.GuideArticleCoroutine reads them:
// plain holders of what its bodies read; the steps they hand to q9_2/p9_2 have no bodies in the sources (see Step).
package com.google.android.recaptcha.internal

/** The client's settings: its mode (c), flag (a) and value (b). */
class ClientSettings(private val mode: Int, private val flag: Any?, private val value: Any?) {
    fun c(): Int = mode

    fun a(): Any? = flag

    fun b(): Any? = value
}

/** A token's time (y). */
class w3_2(private val time: Long) {
    fun y(): Long = time
}

/** Makes the step that runs for a token (c). */
class x6_2 {
    fun c(token: w3_2): Any? = q9_2(Step(this, token))
}

/** A response's payload (x wraps its bytes). */
class v4_2 private constructor(@JvmField val bytes: e0_2) {
    companion object {
        @JvmStatic
        fun x(bytes: e0_2): v4_2 = v4_2(bytes)
    }
}

/** A store the init steps read by identifier. */
class ga_2

class m7_2(vararg captured: Any?) : Step(*captured)

class oa_2(vararg captured: Any?) : Step(*captured)

class pa_2(vararg captured: Any?) : Step(*captured)
