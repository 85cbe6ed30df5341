// Stand-ins for the adapter-delegates library's classes under their shrunk names; hand on to the served
// com.hannesdorfmann.adapterdelegates4: c_2 is a list item delegate (a: is for the item, b: binds it, c: makes its
// holder), b_2 the delegates manager (a: its delegates by view type, and binding an item through its holder's
// delegate), a_2 the holder of a view type no delegate claims.
package ql

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import d8.p1

abstract class c_2 : AbsListItemAdapterDelegate<Any, Any, p1>() {
    abstract fun a(item: Any, items: List<Any>): Boolean

    abstract fun b(item: Any, holder: p1, payloads: List<Any>)

    abstract fun c(parent: ViewGroup): p1

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = a(item, items)

    override fun onCreateViewHolder(parent: ViewGroup) = c(parent)

    override fun onBindViewHolder(item: Any, holder: p1, payloads: MutableList<Any>) = b(item, holder, payloads)
}

class b_2 : AdapterDelegatesManager<List<Any>>() {
    @Suppress("UNCHECKED_CAST")
    var a: v.k0_2
        get() = delegates as v.k0_2
        set(value) {
            delegates = value as SparseArrayCompat<AdapterDelegate<List<Any>>>
        }

    fun a(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>?) =
        onBindViewHolder(items, position, holder, payloads)
}

class a_2(parent: ViewGroup) : p1(View(parent.context))
