// Stand-in for the Flutter engine's BasicMessageChannel.MessageHandler under another shrunk name: handles one
// decoded message from Dart and answers through the reply.
package handlers

import io.flutter.plugin.common.BasicMessageChannel
import replies.ReplyChannel

fun interface MethodHandler : BasicMessageChannel.MessageHandler<Any?> {
    fun handle(methodCall: Any?, replyChannel: ReplyChannel)

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = handle(message) { reply.reply(it) }
}
