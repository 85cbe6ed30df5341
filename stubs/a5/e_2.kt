// Stand-in for the Flutter engine's BasicMessageChannel under the shrunk name the web view plug-in uses (with its
// default-argument mask); [M] sends a message and hands Dart's answer to the reply.
package a5

import cf.MessageCodec
import cf.MessageSender
import io.flutter.plugin.common.BasicMessageChannel
import q4.HandlerQueue

class e_2(messenger: MessageSender, name: String, codec: MessageCodec<Any?>, queue: HandlerQueue?, mask: Int) :
    BasicMessageChannel<Any?>(messenger, name, codec, queue) {
    fun M(message: Any?, reply: Reply<Any?>) = send(message, reply)
}
