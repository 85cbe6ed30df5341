// Stand-in for okio's Buffer under its short name; hands on to the served one: T writes a byte, Z UTF-8 text,
// z reads bytes, e is the size.
package ki

import okio.Buffer

class j_2 {
    private val buffer = Buffer()

    val e: Long get() = buffer.size

    fun T(b: Int) = apply { buffer.writeByte(b) }

    fun Z(text: String) = apply { buffer.writeUtf8(text) }

    fun z(byteCount: Long): ByteArray = buffer.readByteArray(byteCount)
}
