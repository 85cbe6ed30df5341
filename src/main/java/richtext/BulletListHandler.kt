/*
 * Marks list items with bullets: startItem leaves a zero-length BulletMark where an item begins,
 * and endItem replaces the last such mark with a MarkerMarginSpan over the item, so the two calls
 * come in pairs.
 */
package richtext

import android.text.Editable
import android.text.Spanned

class BulletListHandler : ListHandler {
    override fun endItem(text: Editable, listNestingLevel: Int) {
        if (text.isNotEmpty() && text.last() != '\n') {
            text.append("\n")
        }
        val lastBullet = text.getSpans(0, text.length, BulletMark::class.java).lastOrNull()
        if (lastBullet != null) {
            val span = MarkerMarginSpan(listNestingLevel, "\u2022")
            val start = text.getSpanStart(lastBullet)
            text.removeSpan(lastBullet)
            // An item with no text leaves start equal to the length, so its mark is removed and no
            // bullet is drawn for it.
            if (start != text.length) {
                text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun startItem(text: Editable) {
        if (text.isNotEmpty() && text.last() != '\n') {
            text.append("\n")
        }
        text.setSpan(BulletMark(), text.length, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
