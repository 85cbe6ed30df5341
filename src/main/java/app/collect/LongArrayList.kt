package app.collect

/**
 * Growable list of primitive longs. The capacity constructor gives mode 0, which appends every
 * value. The no-argument constructor gives mode 1, where add skips values already present.
 */
class LongArrayList {
    val mode: Int

    // left unset by the no-argument constructor
    lateinit var elements: LongArray

    var size: Int = 0

    constructor() {
        mode = 1
    }

    constructor(capacity: Int) {
        mode = 0
        elements = LongArray(capacity)
    }

    fun add(element: Long) {
        when (mode) {
            0 -> {
                val currentSize = size
                var arr = elements
                // Doubles the capacity when full: capacity 4 holding 4 values grows to 8.
                if (currentSize == arr.size) {
                    arr = java.util.Arrays.copyOf(arr, currentSize * 2)
                    elements = arr
                }
                arr[size++] = element
            }
            else -> {
                if (!contains(element)) {
                    var currentSize = size
                    var arr = elements
                    if (currentSize >= arr.size) {
                        // Grows to at least one slot past size, and to at least double the old
                        // capacity.
                        arr = java.util.Arrays.copyOf(arr, maxOf(currentSize + 1, arr.size * 2))
                        elements = arr
                    }
                    arr[currentSize] = element
                    if (currentSize >= size) size = currentSize + 1
                }
            }
        }
    }

    /**
     * Appends every value without the duplicate check that add applies in mode 1. Size 3, capacity
     * 4, adding 5 values needs 8, so capacity becomes max(8, 8) = 8.
     */
    fun addAll(elements: LongArray) {
        var requiredSize = size + elements.size
        var arr = this.elements
        if (requiredSize > arr.size) {
            val newSize = maxOf(arr.size * 2, requiredSize)
            arr = java.util.Arrays.copyOf(arr, newSize)
            this.elements = arr
        }
        elements.copyInto(arr, size, 0, elements.size)
        size = requiredSize
    }

    fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) return true
        }
        return false
    }

    operator fun get(index: Int): Long {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        return elements[index]
    }

    /**
     * Removes only the first match and shifts later items left by one. A value not present leaves
     * the list unchanged.
     */
    fun remove(element: Long) {
        for (i in 0 until size) {
            if (element == elements[i]) {
                val last = size - 1
                for (j in i until last) {
                    elements[j] = elements[j + 1]
                }
                size--
                return
            }
        }
    }
}
