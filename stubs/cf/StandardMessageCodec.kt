// Stand-in for the Flutter engine's StandardMessageCodec: null, booleans, numbers, strings, byte arrays,
// lists and maps in the engine's binary form (sizes of 254 and up take 2 or 4 more bytes, doubles are
// aligned to 8 bytes).
package cf

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? =
        if (message == null) null else write { writeValue(it, message) }

    /** What [block] writes, in a direct buffer as the engine hands messages on. */
    fun write(block: (ByteArrayOutputStream) -> Unit): ByteBuffer {
        val bytes = ByteArrayOutputStream().also(block).toByteArray()
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.rewind() }
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val buffer = message.order(ByteOrder.nativeOrder())
        val value = readValue(buffer)
        require(!buffer.hasRemaining()) { "Message corrupted" }
        return value
    }

    /**
     * Big integers and int, long, float and double arrays fall to the else branch and throw here,
     * unlike Flutter's codec, which writes each of them with a type of its own.
     */
    open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(NULL)
            true -> stream.write(TRUE)
            false -> stream.write(FALSE)
            is Int, is Short, is Byte -> { stream.write(INT); writeBytes(stream, 4, (value as Number).toLong()) }
            is Long -> { stream.write(LONG); writeBytes(stream, 8, value) }
            is Float, is Double -> {
                stream.write(DOUBLE)
                while (stream.size() % 8 != 0) stream.write(0)
                writeBytes(stream, 8, java.lang.Double.doubleToLongBits((value as Number).toDouble()))
            }
            is CharSequence -> writeBytesValue(stream, STRING, value.toString().toByteArray(Charsets.UTF_8))
            is ByteArray -> writeBytesValue(stream, BYTES, value)
            is List<*> -> { stream.write(LIST); writeSize(stream, value.size); value.forEach { writeValue(stream, it) } }
            is Map<*, *> -> {
                stream.write(MAP)
                writeSize(stream, value.size)
                value.forEach { (k, v) -> writeValue(stream, k); writeValue(stream, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return readValueOfType(buffer.get().toInt() and 0xff, buffer)
    }

    /**
     * The type bytes of those values end in "Message corrupted" here, whereas Flutter's codec
     * decodes them.
     */
    open fun readValueOfType(type: Int, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.int
        LONG -> buffer.long
        DOUBLE -> { while (buffer.position() % 8 != 0) buffer.get(); buffer.double }
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        BYTES -> readBytes(buffer)
        LIST -> List(readSize(buffer)) { readValue(buffer) }
        MAP -> {
            val map = HashMap<Any?, Any?>()
            repeat(readSize(buffer)) { map[readValue(buffer)] = readValue(buffer) }
            map
        }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    private fun writeBytesValue(stream: ByteArrayOutputStream, type: Int, bytes: ByteArray) {
        stream.write(type)
        writeSize(stream, bytes.size)
        stream.write(bytes)
    }

    private fun writeSize(stream: ByteArrayOutputStream, size: Int) {
        when {
            size < 254 -> stream.write(size)
            size <= 0xffff -> { stream.write(254); writeBytes(stream, 2, size.toLong()) }
            else -> { stream.write(255); writeBytes(stream, 4, size.toLong()) }
        }
    }

    private fun writeBytes(stream: ByteArrayOutputStream, count: Int, value: Long) {
        val buffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
        when (count) {
            2 -> buffer.putShort(value.toInt().toShort())
            4 -> buffer.putInt(value.toInt())
            else -> buffer.putLong(value)
        }
        stream.write(buffer.array(), 0, count)
    }

    private fun readSize(buffer: ByteBuffer): Int = when (val size = buffer.get().toInt() and 0xff) {
        254 -> buffer.short.toInt() and 0xffff
        255 -> buffer.int
        else -> size
    }

    private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(readSize(buffer)).also { buffer.get(it) }

    companion object {
        const val NULL = 0
        const val TRUE = 1
        const val FALSE = 2
        const val INT = 3
        const val LONG = 4
        const val DOUBLE = 6
        const val STRING = 7
        const val BYTES = 8
        const val LIST = 12
        const val MAP = 13

        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
