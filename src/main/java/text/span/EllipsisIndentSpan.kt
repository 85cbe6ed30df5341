/*
 * Reserves no leading margin, but on the last line of an ellipsized layout it shifts the canvas
 * right by the left plus right ellipsis padding that TextLayoutUtils computes for that line.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.SpanConstants
import util.TextLayoutUtils

class EllipsisIndentSpan() : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) return
        val lineN = layout.getLineForOffset(start)
        // Only the layout's final line is handled, and only when that line actually has ellipsized
        // characters.
        if (lineN != layout.lineCount - 1) return
        val defaults = SpanConstants.DEFAULT
        if (layout.getEllipsisCount(lineN) <= 0) return

        val lineStart = TextLayoutUtils.getEllipsizedLeftPadding(layout, lineN, paint)
        val marLeft = lineStart + TextLayoutUtils.getEllipsizedRightPadding(layout, lineN, paint)
        if (marLeft == 0f) return
        canvas!!.translate(marLeft, 0f)
    }

    override fun getLeadingMargin(firstLine: Boolean): Int = 0
}
