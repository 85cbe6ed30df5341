package richtext

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.XMLReader

/**
 * Reads an HTML text's lists: a bullet list's (ul) items are marked through [BulletListHandler], a numbered list's (ol)
 * through [NumberedListHandler], each list with its own handler; a list inside another's item is one level deeper.
 */
class ListTagHandler : Html.TagHandler {
    private val lists = ArrayList<ListHandler>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag) {
            BULLET_LIST, NUMBERED_LIST -> if (opening) lists += if (tag == BULLET_LIST) BulletListHandler() else NumberedListHandler() else lists.removeLastOrNull()
            LIST_ITEM -> lists.lastOrNull()?.let { if (opening) it.startItem(output) else it.endItem(output, lists.size - 1) }
        }
    }

    companion object {
        // The platform's parser lays out ul/li itself (and leaves ol unnumbered), so the lists reach the handler renamed.
        private const val BULLET_LIST = "bulletlist"
        private const val NUMBERED_LIST = "numberedlist"
        private const val LIST_ITEM = "listitem"
        private val listTags = Regex("(</?)(ul|ol|li)\\b", RegexOption.IGNORE_CASE)

        /** [html] as styled text, its lists marked with bullets and numbers. */
        fun fromHtml(html: String): Spanned = Html.fromHtml(
            listTags.replace(html) { it.groupValues[1] + mapOf("ul" to BULLET_LIST, "ol" to NUMBERED_LIST, "li" to LIST_ITEM).getValue(it.groupValues[2].lowercase()) },
            Html.FROM_HTML_MODE_COMPACT, null, ListTagHandler(),
        )
    }
}
