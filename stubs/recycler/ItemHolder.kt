// Stand-in for RecyclerView's ViewHolder (served) as the adapter-delegates manager reads it: its view type.
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewType: Int get() = itemViewType
}
