// Stand-ins for ExoPlayer's ListenerSet.Event, Util.constrainValue and ParsableByteArray (compiled into the
// app; not on this class path), as far as the merged handler and the caption reader use them.
package mediautil

/** One event told to one listener. */
interface ListenerEvent {
    operator fun invoke(listener: Any?)
}

object MathUtil {
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}

/** Bytes read from [position] up to [limit]. */
class ParsableBytes(@JvmField val data: ByteArray, @JvmField var limit: Int = data.size) {
    @JvmField
    var position = 0

    fun bytesLeft(): Int = limit - position

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xff
}
