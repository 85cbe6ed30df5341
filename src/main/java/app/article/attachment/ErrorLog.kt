package app.article.attachment

import android.content.Context
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allwin.R

/**
 * The view holder of one article attachment in the carousel: the card and its icon, title, type,
 * bullet and size; [strokeView] is the alpha of the card's border (a float resource).
 */
class ErrorLog(view: View) : RecyclerView.ViewHolder(view) {
    val containerView: View = view.findViewById(R.id.article_attachment_container)
    val cardView: View = view.findViewById(R.id.article_attachment_card)
    val iconView: ImageView = view.findViewById(R.id.article_attachment_icon)
    val titleView: TextView = view.findViewById(R.id.article_attachment_title)
    val typeView: TextView = view.findViewById(R.id.article_attachment_type)
    val bulletView: TextView = view.findViewById(R.id.article_attachment_bullet)
    val sizeView: TextView = view.findViewById(R.id.article_attachment_size)
    val strokeView: Float = TypedValue().also {
        view.resources.getValue(R.dimen.zuia_article_attachment_border_alpha, it, true)
    }.float

    companion object {
        /** A file size as the device shows it, e.g. "1.2 MB". */
        fun formatSize(size: Long, context: Context): String = Formatter.formatShortFileSize(context, size)
    }
}

/** Hands the tapped attachment to the carousel's listener. */
class AttachmentClickListener(
    private val listener: (ArticleAttachmentItem) -> Unit,
    private val item: ArticleAttachmentItem,
) : View.OnClickListener {
    override fun onClick(view: View) = listener(item)
}
