// Stand-ins for Compose text's font types (compiled into the app; not on this class path) under their short
// names: FontWeight (k: its weight d, v Normal), font variation settings (m_2) and the platform typefaces (p_2).
package h2

import android.graphics.Typeface

data class k(@JvmField val d: Int) {
    companion object {
        @JvmField
        val v = k(400)
    }
}

class m_2

interface p_2 {
    fun h(context: m_2, typeface: k, style: Int): Typeface

    fun j(weight: k, style: Int): Typeface
}

/** Compose text's typeface request (s: font family a, weight b, style c, synthesis d, resource loader key e) and the
 * font family resolver (e_2), whose a resolves a request to a result holding the typeface (d). */
class s(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?)

class TypefaceResult(@JvmField val d: Any?)

fun interface e_2 {
    fun a(request: s): TypefaceResult
}
