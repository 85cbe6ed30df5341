// The rich-text renderer's list-tag handler: called when a list item opens and closes.
package richtext

import android.text.Editable

interface ListHandler {
    fun startItem(text: Editable)

    fun endItem(text: Editable, listNestingLevel: Int)
}
