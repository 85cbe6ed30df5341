// Stand-in for the Flutter engine's StandardMethodCodec: method calls and reply envelopes written with the
// standard message codec.
package cf

import io.flutter.plugin.common.MethodCall
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class y_2(private val messageCodec: StandardMessageCodec) {
    fun encodeMethodCall(call: MethodCall): ByteBuffer = encode(call.method, call.arguments)

    fun decodeMethodCall(message: ByteBuffer?): MethodCall {
        val buffer = message!!.order(ByteOrder.nativeOrder())
        val method = messageCodec.readValue(buffer)
        val arguments = messageCodec.readValue(buffer)
        if (method is String && !buffer.hasRemaining()) return MethodCall(method, arguments)
        throw IllegalArgumentException("Method call corrupted")
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer = encode(0, result)

    fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?): ByteBuffer {
        val stream = ByteArrayOutputStream()
        stream.write(1)
        for (value in listOf(errorCode, errorMessage, errorDetails)) messageCodec.writeValue(stream, value)
        return wrap(stream)
    }

    fun decodeEnvelope(envelope: ByteBuffer): Any? {
        val buffer = envelope.order(ByteOrder.nativeOrder())
        val flag = buffer.get().toInt()
        if (flag == 0) {
            val result = messageCodec.readValue(buffer)
            if (!buffer.hasRemaining()) return result
        } else if (flag == 1) {
            val code = messageCodec.readValue(buffer)
            val message = messageCodec.readValue(buffer)
            val details = messageCodec.readValue(buffer)
            if (code is String && (message == null || message is String) && !buffer.hasRemaining()) {
                throw FlutterError(code, message as String?, details)
            }
        }
        throw IllegalArgumentException("Envelope corrupted")
    }

    private fun encode(first: Any?, second: Any?): ByteBuffer {
        val stream = ByteArrayOutputStream()
        if (first == 0) stream.write(0) else messageCodec.writeValue(stream, first)
        messageCodec.writeValue(stream, second)
        return wrap(stream)
    }

    private fun wrap(stream: ByteArrayOutputStream): ByteBuffer {
        val bytes = stream.toByteArray()
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.rewind() }
    }

    companion object {
        @JvmField
        val b = y_2(StandardMessageCodec.INSTANCE)
    }
}
