/*
 * Keeps an Int counter in a SharedBuffer. Both value and add read the last buffered element while
 * locked on this object, and add publishes that element plus delta inside the same lock, so
 * concurrent add calls do not interleave.
 */
package app.coroutines

import app.overflow.OverflowPolicy
import app.sharedflow.SharedBuffer
import app.sharedflow.ValueHolder

class CounterState(
    minCapacity: Int,
    maxCapacity: Int,
    policy: OverflowPolicy,
) : SharedBuffer<Int>(minCapacity, maxCapacity, policy), ValueHolder<Int> {
    override val value: Int
        get() =
            synchronized(this) {
                // The index reduces to headIndex() + bufferSize - 1, masked with size - 1 so that
                // it wraps inside the array.
                val os = buffer!!
                (os[(startIndex + (headIndex() + bufferSize - startIndex).toInt() - 1L).toInt() and (os.size - 1)] as Number).toInt()
            }

    fun add(delta: Int) {
        synchronized(this) {
            val os = buffer!!
            val current = (os[(startIndex + (headIndex() + bufferSize - startIndex).toInt() - 1L).toInt() and (os.size - 1)] as Number).toInt()
            publish(current + delta)
        }
    }
}
