// Stand-in for the Flutter engine's DartMessenger. Messages the app sends go to the Dart side that the
// host sets (`dart`); messages from the Dart side reach the handler set for their channel.
package te

import cf.HandlerQueueOptions
import cf.MessageHandler
import cf.ReplyCallback
import java.nio.ByteBuffer
import q4.HandlerQueue

class Backend {
    /** The Dart side: gets each message the app sends, and may answer through the callback. */
    var dart: (channel: String, message: ByteBuffer?, callback: ReplyCallback?) -> Unit = { _, _, callback ->
        callback?.reply(null)
    }

    private val handlers = HashMap<String, Pair<MessageHandler, HandlerQueue?>>()

    /** The channels that have a handler. */
    val channels: Set<String> get() = synchronized(handlers) { handlers.keys.toSortedSet() }

    fun sendWithReply(channel: String, message: ByteBuffer?, callback: ReplyCallback?) {
        dart(channel, message, callback)
    }

    fun makeTaskQueue(options: HandlerQueueOptions): HandlerQueue = HandlerQueue()

    fun setHandlerOnQueue(channel: String, handler: MessageHandler?, queue: HandlerQueue?) {
        synchronized(handlers) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler to queue
        }
    }

    /** Delivers a message from Dart; a channel with no handler answers null, as the engine does. */
    fun handleMessageFromDart(channel: String, message: ByteBuffer?, reply: ReplyCallback) {
        val entry = synchronized(handlers) { handlers[channel] }
        if (entry == null) {
            reply.reply(null)
            return
        }
        val (handler, queue) = entry
        val deliver = Runnable { handler.onMessage(message?.also { it.rewind() }, reply) }
        if (queue == null) deliver.run() else queue.execute(deliver)
    }
}
