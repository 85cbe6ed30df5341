// Stand-in for the Flutter engine's BasicMessageChannel.MessageHandler as the shrunk Pigeon code names it:
// handles one decoded message from Dart and answers through the reply.
package media

import io.flutter.plugin.common.BasicMessageChannel
import messaging.ReplyChannel

fun interface ChannelHandler : BasicMessageChannel.MessageHandler<Any?> {
    fun handleMessage(message: Any?, reply: ReplyChannel)

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = handleMessage(message) { reply.reply(it) }
}
