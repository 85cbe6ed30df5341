// Stand-in for Compose collection's MutableScatterSet (compiled into the app; not on this class path): elements in
// slots, and metadata words whose bytes mark each slot full (below 0x80) or empty (0x80); a table of
// 8 * words - 1 slots, the word after them a sentinel, as its iteration reads it.
package app.collection

class ElementSet {
    var elements: Array<Any?> = arrayOfNulls(7)
    var metadata: LongArray = LongArray(2) { EMPTY_WORD }

    private var size = 0

    fun insert(element: Any?): Boolean {
        for (slot in 0 until size) if (elements[slot] == element) return false
        if (size == elements.size) {
            elements = elements.copyOf(elements.size * 2 + 1)
            metadata = LongArray(metadata.size * 2) { EMPTY_WORD }.also { words ->
                for (slot in 0 until size) words[slot shr 3] = words[slot shr 3] and (0xffL shl ((slot and 7) shl 3)).inv()
            }
        }
        elements[size] = element
        metadata[size shr 3] = metadata[size shr 3] and (0xffL shl ((size and 7) shl 3)).inv()
        size++
        return true
    }

    private companion object {
        const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}

object SetDefaults {
    val value = ElementSet()
}
