// Stand-in for a list adapter delegate as the list's item binder calls it: binds one item to a holder of the
// delegate's view type.
package app.list

import recycler.ItemHolder

abstract class TaskJob<T> {
    abstract fun bind(item: T, holder: ItemHolder, payloads: List<Any?>)
}
