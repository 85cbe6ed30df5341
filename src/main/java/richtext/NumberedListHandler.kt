/*
 * Marks numbered list items: startItem leaves a zero-length NumberMark carrying a running count
 * where an item begins, and endItem swaps the last mark for a MarkerMarginSpan labelled with that
 * number, so the third item is drawn as "3.".
 */
package richtext

import android.text.Editable
import android.text.Spanned

class NumberedListHandler : ListHandler {
    private var itemCount = 0
    override fun endItem(editable: Editable, listNestingLevel: Int) {
        if (editable.isNotEmpty() && editable.last() != '\n') {
            editable.append("\n")
        }
        // The newline is appended before the span is set, so the span's end takes in the item's
        // line break.
        val lastItem = editable.getSpans(0, editable.length, NumberMark::class.java).lastOrNull()
        if (lastItem != null) {
            val span = MarkerMarginSpan(listNestingLevel, "${lastItem.mesageNumber}.")
            val start = editable.getSpanStart(lastItem)
            editable.removeSpan(lastItem)
            // An empty item leaves start at the end, so its mark is removed with no label drawn,
            // yet its number is still used up.
            if (start != editable.length) {
                editable.setSpan(span, start, editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun startItem(editable: Editable) {
        if (editable.isNotEmpty() && editable.last() != '\n') {
            editable.append("\n")
        }
        // The mark carries the item's number, from 1; the count is never reset, so it keeps rising
        // across every list this instance handles.
        itemCount++
        val span = NumberMark(itemCount)
        editable.setSpan(span, editable.length, editable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
