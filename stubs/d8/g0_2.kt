// Stand-in for RecyclerView's ListAdapter under its shrunk name; extends the served one. d is its list differ (f: the
// current list); c, d, e and f are getItemViewType, onBindViewHolder without and with payloads, onCreateViewHolder.
package d8

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

abstract class g0_2(diffCallback: c_2<Any>) : ListAdapter<Any, p1>(diffCallback) {
    @JvmField
    val d = Differ()

    inner class Differ {
        val f: List<Any> get() = currentList
    }

    abstract fun c(position: Int): Int

    abstract fun d(holder: p1, position: Int)

    abstract fun e(holder: p1, position: Int, payloads: List<Any?>)

    abstract fun f(parent: ViewGroup, viewType: Int): p1

    override fun getItemViewType(position: Int) = c(position)

    override fun onBindViewHolder(holder: p1, position: Int) = d(holder, position)

    override fun onBindViewHolder(holder: p1, position: Int, payloads: MutableList<Any>) = e(holder, position, payloads)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = f(parent, viewType)
}
