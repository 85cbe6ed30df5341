package wiring

import listitems.ConversationEntry

/** Orders the list's rows: kind 1 puts the latest activity first (rows with no time last). */
class ConversationEntryComparator(private val kind: Int) : Comparator<ConversationEntry> {
    override fun compare(a: ConversationEntry, b: ConversationEntry): Int =
        compareValues(b.time, a.time)
}
