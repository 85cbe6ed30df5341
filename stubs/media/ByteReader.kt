// Stand-in for ExoPlayer's ParsableByteArray: a big-endian reader over a byte array.
package media

class ByteReader(@JvmField val data: ByteArray) {
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun bytesLeft(): Int = data.size - position

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun readInt(): Int =
        (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()

    /** Copies [length] bytes at the read position into [target] from [offset]. */
    fun readBytes(offset: Int, length: Int, target: ByteArray) {
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}
