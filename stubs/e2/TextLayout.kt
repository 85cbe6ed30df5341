// Stand-ins for Compose UI text's measuring (compiled into the app; not on this class path) under their shrunk names:
// g_2 AnnotatedString, o0_2 TextStyle (its compiled copy a), f0_2 the style's defaults resolved for a layout direction,
// j0_2 TextLayoutInput, j_2 its cache key, m0_2 TextMeasurer (font family resolver a, density b, layout direction c,
// cache d), TextLayoutCache (a LruCache e, or one slot i/v), p_2 MultiParagraph (intrinsics a, width d, height e),
// k0_2 TextLayoutResult (input a, paragraph b, packed size c). Text is laid out with the platform's StaticLayout.
package e2

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.actions.e1_2
import kotlin.math.ceil

class g_2(val text: String)

/** [fontSize] is a packed TextUnit (type in the high 32 bits: 1 sp, 2 em; the float value in the low 32). */
data class o0_2(
    val color: Long = 16L,
    val fontWeight: Any? = null,
    val fontSize: Long = 0L,
    val fontFamily: Any? = null,
    val textDirection: Any? = null,
) {
    /** The size in pixels at [density]: an sp size scaled, an em size relative to 14sp, 14sp when unset. */
    fun textSizePx(density: Float): Float {
        val value = java.lang.Float.intBitsToFloat(fontSize.toInt())
        return when ((fontSize ushr 32).toInt()) {
            1 -> value * density
            2 -> value * 14f * density
            else -> 14f * density
        }
    }

    companion object {
        /** The compiled copy with defaults: each value whose bit (from 1 up) is set in [mask] keeps the style's. */
        @JvmStatic
        fun a(style: o0_2, color: Long, fontWeight: Any?, fontSize: Long, fontFamily: Any?, textDirection: Any?, mask: Int) =
            o0_2(
                if (mask and 1 != 0) style.color else color,
                if (mask and 2 != 0) style.fontWeight else fontWeight,
                if (mask and 4 != 0) style.fontSize else fontSize,
                if (mask and 8 != 0) style.fontFamily else fontFamily,
                if (mask and 16 != 0) style.textDirection else textDirection,
            )
    }
}

object f0_2 {
    /** [style] with an unset text direction taken from [layoutDirection]. */
    @JvmStatic
    fun e(style: o0_2, layoutDirection: p2.j_2): o0_2 =
        if (style.textDirection != null) style else style.copy(textDirection = layoutDirection)
}

data class j0_2(
    val text: g_2,
    val style: o0_2,
    val placeholders: List<*>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: p2.c_2,
    val layoutDirection: p2.j_2,
    val fontFamilyResolver: Any?,
    val constraints: Long,
)

/** The cache key of a layout: its text, style, line rules, density, direction and constraints. */
data class j_2(
    val text: String,
    val style: o0_2,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: Float,
    val layoutDirection: p2.j_2,
    val constraints: Long,
) {
    constructor(input: j0_2) : this(
        input.text.text, input.style, input.maxLines, input.softWrap, input.overflow, input.density.a(),
        input.layoutDirection, input.constraints,
    )
}

/** Keeps the latest layouts: [e] a LruCache of them, or, when null, the one slot [i] (key) and [v] (layout). */
class TextLayoutCache(capacity: Int) {
    @JvmField var e: Any? = if (capacity > 0) androidx.collection.LruCache<Any, Any>(capacity) else null
    @JvmField var i: Any? = null
    @JvmField var v: Any? = null
}

class m0_2(@JvmField val a: Any?, @JvmField val b: p2.c_2, @JvmField val c: p2.j_2, @JvmField val d: TextLayoutCache?)

/** The paint of [style]'s text at [density]. */
fun textPaint(style: o0_2, density: p2.c_2) = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
    textSize = style.textSizePx(density.a())
}

/** [intrinsics]' text laid out within [constraints] (p2.a_2's packed form), in at most [maxLines] lines. */
class p_2(@JvmField val a: e1_2, constraints: Long, maxLines: Int, @Suppress("UNUSED_PARAMETER") overflow: Int) {
    @JvmField val d: Float
    @JvmField val e: Float

    init {
        val text = a.text!!
        val paint = a.paint!!
        val width = p2.a_2.h(constraints).coerceAtMost(ceil(Layout.getDesiredWidth(text, paint)).toInt().coerceAtLeast(1))
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setMaxLines(maxLines).build()
        d = p2.a_2.h(constraints).let { if (it == Int.MAX_VALUE) width.toFloat() else it.toFloat() }
        e = minOf(layout.height, p2.a_2.g(constraints)).toFloat()
    }
}

class k0_2(@JvmField val a: j0_2, @JvmField val b: p_2, @JvmField val c: Long)
