/*
 * Draws a label in the leading margin of a span's first line, placed further in for each nesting
 * level.
 */
package richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class MarkerMarginSpan(
    val level: Int,
    val label: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        val sp = text as Spanned
        // The marker is only drawn on the line where the span begins.
        val drawMarker = sp.getSpanStart(this) == start
        val labelWidth = paint.measureText(label)
        val rtl = dir == -1
        // The offset is 50 times level: at level 2 the label starts at x 100 in left-to-right
        // text, or ends 100 from the layout's right edge when dir is -1.
        if (drawMarker) {
            canvas.drawText(
                label,
                if (rtl) layout.width - (getLeadingMargin(first) * level) - labelWidth else (getLeadingMargin(
                    first
                ) * level).toFloat(), baseline.toFloat(), paint
            )
        }
    }

    /**
     * Every line of the span reports the same margin of 50, whatever first is and whatever the
     * level.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 50
    }
}
