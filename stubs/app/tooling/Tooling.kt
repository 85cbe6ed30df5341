// Stand-ins for Compose's slot table as its tooling inspector reads it (Compose is not on the class path): the
// composer of an inspected composition, its slot table and a reader over groups (five ints each, field 4 the
// group's first slot), a slot's location, a collector of the path from a group up to the root.
package app.tooling

import app.tree.NodeCollector

class SlotTable {
    val groups = IntArray(0)
    val slots = arrayOfNulls<Any?>(0)
    val groupsSize: Int get() = groups.size / 5

    fun openReader() = SlotReader(this)
}

class SlotReader(private val table: SlotTable) {
    val groups: IntArray get() = table.groups
    val groupCount: Int get() = table.groupsSize
    val slotsSize: Int get() = table.slots.size
    val tracker = Tracker()

    class Tracker {
        val tracked = ArrayList<Int>()

        fun track(group: Int) = tracked.add(group)
    }

    fun isNode(group: Int) = groups[group * 5 + 1] and 0x40000000 != 0

    fun node(group: Int): Any? = table.slots.getOrNull(groups[group * 5 + 4])

    fun slot(group: Int, slot: Int): Any? = table.slots.getOrNull(groups[group * 5 + 4] + slot)

    fun parent(group: Int): Int = groups[group * 5 + 2]

    fun anchor(group: Int): Any = group

    fun close() {}
}

class Composer(val table: SlotTable = SlotTable(), var isTracking: Boolean = false)

class CompositionInspector(val composer: Composer)

data class SlotLocation(val group: Int, val slot: Int?)

class SourceCollector(@Suppress("unused") private val reader: SlotReader) : NodeCollector {
    override val items = ArrayList<Any?>()

    override fun add(key: Any?, data: Any?) {
        items.add(data)
    }
}
