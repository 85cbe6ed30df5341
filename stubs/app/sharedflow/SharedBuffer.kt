// Stand-in for kotlinx.coroutines' SharedFlowImpl buffer (internal to the served library): a ring buffer that
// keeps the last replayed values, for a flow with no collectors.
package app.sharedflow

import app.overflow.OverflowPolicy

open class SharedBuffer<T>(private val replay: Int, maxCapacity: Int, policy: OverflowPolicy) {
    /** The ring, its size a power of two; null until the first value. */
    @JvmField
    var buffer: Array<Any?>? = null

    /** Index of the oldest replayed value. */
    @JvmField
    var startIndex = 0L

    /** Values held. */
    @JvmField
    var bufferSize = 0

    fun headIndex(): Long = startIndex

    /** Appends [value]; past the replay count the oldest goes. */
    fun publish(value: T) {
        if (replay == 0) return
        val ring = buffer ?: arrayOfNulls<Any?>(Integer.highestOneBit(replay * 2 - 1)).also { buffer = it }
        ring[((startIndex + bufferSize) and (ring.size - 1).toLong()).toInt()] = value
        if (bufferSize < replay) bufferSize++ else startIndex++
    }
}
