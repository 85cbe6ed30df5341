// Stand-in for the adapter-delegates library's AdapterDelegate (compiled into the app): binds an item to a holder.
package app.list

import recycler.ItemHolder

interface TaskJob<T> {
    fun bind(item: Any?, holder: ItemHolder, payloads: List<Any?>)
}
