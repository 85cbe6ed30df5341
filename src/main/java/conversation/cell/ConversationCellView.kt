/*
 * Binds one conversation row's data to child views of the inflated layout: texts and colours are
 * set directly, the unread badge shows only for a positive count, and the avatar loads
 * asynchronously through Coil's shared image loader.
 */
package conversation.cell

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.allwin.R
import listitems.ConversationEntry

/** A conversation's cell in the list: avatar, title, last message, time and unread count. The layout names this view. */
class ConversationCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Each child is looked up on first access and then cached, so render must run only after the
     * layout's children exist in this view.
     */
    private val avatar: ImageView by lazy { findViewById(R.id.zuia_conversation_avatar) }
    private val title: TextView by lazy { findViewById(R.id.zuia_conversation_title) }
    private val lastMessage: TextView by lazy { findViewById(R.id.zuia_conversation_last_message) }
    private val time: TextView by lazy { findViewById(R.id.zuia_conversation_time) }
    private val unread: TextView by lazy { findViewById(R.id.zuia_conversation_unread_count) }

    fun render(entry: ConversationEntry) {
        title.text = entry.title.ifEmpty { context.getString(R.string.zuia_conversation_default_title) }
        lastMessage.text = entry.lastMessage
        // A null time leaves the field empty; otherwise it is formatted as a time of day that
        // follows the device's 12- or 24-hour setting.
        time.text = entry.time?.let { DateFormat.getTimeFormat(context).format(it) }.orEmpty()
        unread.text = entry.unreadCount.toString()
        // An unread count of 3 shows a badge reading 3; a count of 0 or less hides the badge.
        unread.visibility = if (entry.unreadCount > 0) View.VISIBLE else View.GONE
        unread.setBackgroundColor(entry.accentColor)
        listOf(title, lastMessage, time).forEach { it.setTextColor(entry.textColor) }
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context).data(entry.avatarUrl).target(avatar)
                .placeholder(R.drawable.zuia_avatar_placeholder).error(R.drawable.zuia_avatar_placeholder).build(),
        )
    }
}
