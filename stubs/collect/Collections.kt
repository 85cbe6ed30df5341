// Stand-ins for Guava's package-private collection helpers that the merged params builder calls; the
// list is the served ImmutableList.
package collect

import com.google.common.collect.ImmutableList

object CollectionChecks {
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}

object CollectionSizing {
    /** A capacity of at least [minCapacity], growing [oldCapacity] by half plus one. */
    @JvmStatic
    fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
        require(minCapacity >= 0) { "cannot store more than MAX_VALUE elements" }
        var capacity = oldCapacity + (oldCapacity shr 1) + 1
        if (capacity < minCapacity) capacity = Integer.highestOneBit(minCapacity - 1) shl 1
        return if (capacity < 0) Int.MAX_VALUE else capacity
    }
}

object ImmutableLists {
    /** The first [count] elements of [contents]. */
    @JvmStatic
    fun fromArray(count: Int, contents: Array<Any?>): List<Any?> = ImmutableList.copyOf(contents.copyOf(count).requireNoNulls())
}
