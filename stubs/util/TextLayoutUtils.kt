// Stands in for the text-layout helper's measures of an ellipsized line: the free width left of the
// line's text and the width the ellipsis leaves free on its right.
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
