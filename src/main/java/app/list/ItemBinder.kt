/*
 * Binds a list item by handing it, with its holder and payloads, to the delegate registered for
 * the holder's view type.
 */
package app.list

import constants.Constants
import iterators.DelegateMap
import recycler.ItemHolder

public class ItemBinder  {

    public companion object {
        public val emptyPayloads: List<Any?> = emptyList()
    }

    /**
     * Must be assigned before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var delegates: DelegateMap

    @Suppress("UNCHECKED_CAST")
    public fun bind(
        items: Any?,
        position: Int,
        holder: ItemHolder,
        payloads: List<Any?>?,
    ) {
        val viewType: Int = holder.viewType
        val job: TaskJob<Any?>? = delegates.get(viewType) as TaskJob<Any?>?
        if (job != null) {
            // A null payload list is replaced by the shared empty one.
            val pl = payloads ?: emptyPayloads
            // items must be a List and position within it, or the cast or index throws.
            val itemList = items as List<*>
            val item = itemList[position]
            job.bind(
                item,
                holder,
                pl
            )
            return
        }
        val unusedValue: Int = Constants.value
    }
}
