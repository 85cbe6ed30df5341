// Stand-in for Compose text's Android typeface style helper (compiled into the app; not on this class path).
package di

import android.graphics.Typeface

object d_2 {
    /** Bold from weight 600 up; style 1 is italic. */
    @JvmStatic
    fun w(weight: h2.k, style: Int): Int {
        val bold = weight.d >= 600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    /** The same short name serves Dagger's Preconditions.checkNotNullFromProvides: hands on to the served one. */
    @JvmStatic
    fun i(value: Any?) = dagger.internal.Preconditions.checkNotNullFromProvides(value)
}
