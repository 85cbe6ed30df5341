// Stand-in for the Flutter engine's StandardMethodCodec: method calls and reply envelopes written with the
// standard message codec.
package cf

import io.flutter.plugin.common.MethodCall
import java.nio.ByteBuffer
import java.nio.ByteOrder

class y_2(private val messageCodec: StandardMessageCodec) {
    fun encodeMethodCall(call: MethodCall): ByteBuffer = messageCodec.write {
        messageCodec.writeValue(it, call.method)
        messageCodec.writeValue(it, call.arguments)
    }

    fun decodeMethodCall(message: ByteBuffer?): MethodCall {
        val buffer = message!!.order(ByteOrder.nativeOrder())
        val method = messageCodec.readValue(buffer)
        val arguments = messageCodec.readValue(buffer)
        if (method is String && !buffer.hasRemaining()) return MethodCall(method, arguments)
        throw IllegalArgumentException("Method call corrupted")
    }

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer = messageCodec.write {
        it.write(0)
        messageCodec.writeValue(it, result)
    }

    fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?): ByteBuffer = messageCodec.write {
        it.write(1)
        for (value in listOf(errorCode, errorMessage, errorDetails)) messageCodec.writeValue(it, value)
    }

    fun decodeEnvelope(envelope: ByteBuffer): Any? {
        val buffer = envelope.order(ByteOrder.nativeOrder())
        val flag = buffer.get().toInt()
        if (flag == 0) {
            val result = messageCodec.readValue(buffer)
            // A success value followed by stray bytes is rejected at once here; Flutter's codec
            // falls through and reads those bytes as an error envelope.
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

    companion object {
        @JvmField
        val b = y_2(StandardMessageCodec.INSTANCE)
    }
}
