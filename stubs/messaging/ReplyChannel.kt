// Stand-in for the Flutter engine's BasicMessageChannel.Reply: carries one decoded reply back to Dart.
package messaging

fun interface ReplyChannel {
    fun reply(reply: Any?)
}
