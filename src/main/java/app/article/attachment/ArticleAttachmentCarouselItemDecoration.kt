/*
 * Gives every carousel item edgeSpacing on its left. Only the first and last adapter positions
 * then change, using startSpacing and endSpacing, and reverseLayout decides which side each one
 * changes.
 */
package app.article.attachment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ArticleAttachmentCarouselItemDecoration : RecyclerView.ItemDecoration() {
    var edgeSpacing: Int = 0
    var startSpacing: Int = 0
    var endSpacing: Int = 0
    var reverseLayout: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val end = this.endSpacing
        val start = this.startSpacing
        // Returns before setting any offset when no adapter is attached.
        val adapter = parent.adapter ?: return
        outRect.left = this.edgeSpacing
        val childViewHolder = parent.getChildViewHolder(view)
        val firstPos = if (childViewHolder != null) parent.getChildAdapterPosition(childViewHolder.itemView) else -1
        // When not reversed, position 0 gets endSpacing on its right. When reversed, startSpacing
        // replaces its left spacing.
        if (firstPos == 0) {
            if (this.reverseLayout) {
                outRect.left = start
            } else {
                outRect.right = end
            }
        }
        val childViewHolderEnd = parent.getChildViewHolder(view)
        val lastPos = if (childViewHolderEnd != null) parent.getChildAdapterPosition(childViewHolderEnd.itemView) else -1
        // With a single item both checks match position 0, so its left ends up as startSpacing and
        // its right as endSpacing in either layout.
        if (lastPos == adapter.itemCount - 1) {
            if (this.reverseLayout) {
                outRect.right = end
            } else {
                outRect.left = start
            }
        }
    }
}
