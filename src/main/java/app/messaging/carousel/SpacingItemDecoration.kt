/*
 * Adds spacing beside the last adapter item only: on its right when reversed, otherwise on its
 * left. Every other item gets no offset.
 */
package app.messaging.carousel

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    var spacing = 0
    var reversed = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter there is no item count to compare against, so no offset is set.
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == adapter.itemCount - 1) {
            if (reversed) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        }
    }
}
