package title

import android.content.Context
import java.text.DateFormat
import java.util.Date

/** The conversation screen's title when several conversations are on: the conversation's name, else a fallback. */
class ConversationTitleProvider(private val context: Context) {
    fun getTitle(displayName: String?, lastUpdatedAt: Double?, fallback: String): String = displayName ?: fallback

    /** [stringRes] with the date of [lastUpdatedAt] (seconds), written out in full when [longForm]. */
    fun formatDate(stringRes: Int, lastUpdatedAt: Double, longForm: Boolean): String {
        val format = DateFormat.getDateTimeInstance(if (longForm) DateFormat.LONG else DateFormat.SHORT, DateFormat.SHORT)
        return context.getString(stringRes, format.format(Date((lastUpdatedAt * 1000).toLong())))
    }
}
