package iterators

/** A growable list of longs; [content] holds [size] values. */
class LongList(initialCapacity: Int) {
    @JvmField
    var content = LongArray(initialCapacity)

    @JvmField
    var size = 0
}
