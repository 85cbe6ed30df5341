// Stand-in for RecyclerView's view holder under the short name the list's item binder uses; [viewType] is the
// served holder's item view type.
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewType: Int
        get() = itemViewType
}
