// Stand-in for ExoPlayer DASH's segment index (compiled into the app; not on this class path) under the name and
// members TaggedHolder implements.
package app.launch

import items.ItemHolder

interface EventSink {
    fun isEnabled(): Boolean

    fun getTimestamp(): Long

    fun getDurationUs(first: Long, second: Long): Long

    fun getSegmentCount(durationUs: Long): Long

    fun getAvailableSegmentCount(durationUs: Long, nowUs: Long): Long

    fun getSegmentDuration(index: Long, durationUs: Long): Long

    fun getCurrentItem(index: Long): ItemHolder?

    fun getOffset(offset: Long): Long

    fun getSegmentIndex(timeUs: Long, durationUs: Long): Long

    fun getDelta(phase: Long, offset: Long): Long
}
