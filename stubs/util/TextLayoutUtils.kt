// Stands in for Compose UI text's ellipsis paddings (androidx.compose.ui.text.android.style.IndentationFixSpan's
// getEllipsizedLeftPadding/getEllipsizedRightPadding, internal there) that text.span.EllipsisIndentSpan reads: the free
// width left of an ellipsized line's text and the width the ellipsis leaves free on its right.
package util

import android.graphics.Paint
import android.text.Layout

object TextLayoutUtils {
    @JvmStatic
    fun getEllipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float =
        if (layout.getEllipsisCount(line) <= 0) 0f else maxOf(0f, layout.getLineLeft(line))

    @JvmStatic
    fun getEllipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float =
        if (layout.getEllipsisCount(line) <= 0) 0f else maxOf(0f, layout.width - layout.getLineRight(line))
}
