// Stand-in for the Flutter engine's BasicMessageChannel: messages to and from Dart on one named channel,
// encoded by a message codec and carried by the binary messenger.
package io.flutter.plugin.common

import cf.MessageCodec
import cf.MessageSender
import java.io.PrintWriter
import java.io.StringWriter
import q4.HandlerQueue

open class BasicMessageChannel<T>(
    val messenger: MessageSender,
    val name: String,
    val codec: MessageCodec<T>,
    val taskQueue: HandlerQueue? = null,
) {
    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(reply: T?)
    }

    /** Sends [message] to Dart; [callback] gets Dart's decoded answer. */
    fun send(message: T?, callback: Reply<T>? = null) {
        messenger.sendWithReply(name, codec.encodeMessage(message), callback?.let { reply ->
            cf.ReplyCallback { bytes -> reply.reply(codec.decodeMessage(bytes)) }
        })
    }

    /** Sets the handler of messages from Dart; null removes it. */
    fun setMessageHandler(handler: MessageHandler<T>?) {
        messenger.setHandlerOnQueue(name, handler?.let {
            cf.MessageHandler { bytes, reply ->
                try {
                    it.onMessage(codec.decodeMessage(bytes)) { answer -> reply.reply(codec.encodeMessage(answer)) }
                } catch (e: RuntimeException) {
                    val trace = StringWriter().also { w -> e.printStackTrace(PrintWriter(w)) }.toString()
                    System.err.println("Failed to handle message on $name: $trace")
                    reply.reply(null)
                }
            }
        }, taskQueue)
    }
}
