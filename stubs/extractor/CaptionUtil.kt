// Stand-ins for ExoPlayer's CeaUtil, FlacStreamMetadata and SeekMap timestamp conversion (compiled into the
// app; not on this class path), as far as the merged handler calls them.
package extractor

import mediautil.ParsableBytes

/** Converts a time in microseconds to a stream position. */
interface TimestampConverter {
    fun convert(timeUs: Long): Long
}

class StreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)

/** Takes the closed-caption bytes (cc_data triplets) found at one presentation time. */
fun interface CaptionOutput {
    fun sampleData(timeUs: Long, ccData: ByteArray)
}

object CaptionUtil {
    /** Reads SEI messages; each registered user-data message (payload type 4) goes to [readUserData]. */
    @JvmStatic
    fun readSei(presentationTimeUs: Long, data: ParsableBytes, outputs: Array<CaptionOutput>) {
        while (data.bytesLeft() > 1) {
            val type = readSize(data)
            val size = readSize(data)
            val end = data.position + size
            if (size == -1 || end > data.limit) return
            if (type == 4) readUserData(presentationTimeUs, ParsableBytes(data.data, end).also { it.position = data.position }, outputs)
            data.position = end
        }
    }

    /** Reads ATSC A/53 user data (country 0xB5, provider 0x31, "GA94", type 3) and hands its cc_data on. */
    @JvmStatic
    fun readUserData(presentationTimeUs: Long, data: ParsableBytes, outputs: Array<CaptionOutput>) {
        if (data.bytesLeft() < 9 || data.readUnsignedByte() != 0xB5) return
        if ((data.readUnsignedByte() shl 8 or data.readUnsignedByte()) != 0x31) return
        val userId = (0 until 4).fold(0) { acc, _ -> acc shl 8 or data.readUnsignedByte() }
        if (userId != 0x47413934 || data.readUnsignedByte() != 3) return
        val count = data.readUnsignedByte() and 0x1f
        data.position++
        if (data.bytesLeft() < count * 3) return
        val ccData = data.data.copyOfRange(data.position, data.position + count * 3)
        outputs.forEach { it.sampleData(presentationTimeUs, ccData) }
    }

    private fun readSize(data: ParsableBytes): Int {
        var value = 0
        while (data.bytesLeft() > 0) {
            val b = data.readUnsignedByte()
            value += b
            if (b != 0xff) return value
        }
        return -1
    }
}
