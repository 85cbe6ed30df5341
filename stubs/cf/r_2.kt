// Stand-in for the Flutter engine's MethodChannel: b sets the handler of calls from Dart, a invokes a
// method on the Dart side. Calls and replies travel encoded through the binary messenger.
package cf

import bf.l
import io.flutter.plugin.common.MethodCall
import java.io.PrintWriter
import java.io.StringWriter
import q4.HandlerQueue

open class r_2 @JvmOverloads constructor(
    val messenger: MessageSender,
    val name: String,
    val codec: y_2 = y_2.b,
    val queue: HandlerQueue? = null,
) {
    fun b(handler: MethodCallHandler?) {
        val binaryHandler = handler?.let {
            MessageHandler { message, reply ->
                val call = codec.decodeMethodCall(message)
                try {
                    it.onMethodCall(call, object : l {
                        override fun a(result: Any?) = reply.reply(codec.encodeSuccessEnvelope(result))

                        override fun b() = reply.reply(null)

                        override fun c(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))
                    })
                } catch (e: RuntimeException) {
                    val trace = StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()
                    // The stack trace goes in the details here; Flutter's channel sends null
                    // details and puts the trace in a fourth envelope field.
                    reply.reply(codec.encodeErrorEnvelope("error", e.message, trace))
                }
            }
        }
        messenger.setHandlerOnQueue(name, binaryHandler, queue)
    }

    fun a(method: String, arguments: Any?, callback: l?) {
        val replyCallback = callback?.let {
            ReplyCallback { reply ->
                if (reply == null) {
                    it.b()
                } else {
                    // Other exceptions, from decoding or from the callback, propagate here;
                    // Flutter's channel catches and logs them.
                    try {
                        it.a(codec.decodeEnvelope(reply))
                    } catch (e: FlutterError) {
                        it.c(e.code, e.message, e.details)
                    }
                }
            }
        }
        messenger.sendWithReply(name, codec.encodeMethodCall(MethodCall(method, arguments)), replyCallback)
    }
}
