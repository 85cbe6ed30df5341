// Stand-in for RecyclerView's DiffUtil.ItemCallback under its short name (a: same contents, b: same item);
// hands on to the served one.
package d8

import androidx.recyclerview.widget.DiffUtil

abstract class c_2<T : Any> : DiffUtil.ItemCallback<T>() {
    abstract fun a(oldItem: T, newItem: T): Boolean

    abstract fun b(oldItem: T, newItem: T): Boolean

    override fun areContentsTheSame(oldItem: T, newItem: T) = a(oldItem, newItem)

    override fun areItemsTheSame(oldItem: T, newItem: T) = b(oldItem, newItem)
}
