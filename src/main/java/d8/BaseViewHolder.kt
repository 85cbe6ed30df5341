package d8

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the message log's and carousels' view holders: a RecyclerView holder over one item view.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** The shrunk name of [BaseViewHolder]. */
typealias p1 = BaseViewHolder
