// Stand-in for the Flutter engine's BinaryMessenger interface (the engine is a host, not rebuilt).
package cf

import java.nio.ByteBuffer
import q4.HandlerQueue

interface MessageSender {
    fun send(channel: String, message: ByteBuffer?)

    fun sendWithReply(channel: String, message: ByteBuffer?, callback: ReplyCallback?)

    fun setHandler(channel: String, handler: MessageHandler?)

    fun setHandlerOnQueue(channel: String, handler: MessageHandler?, queue: HandlerQueue?)

    fun makeTaskQueue(options: HandlerQueueOptions): HandlerQueue
}
