// Stand-in for the Flutter engine's BasicMessageChannel.Reply as the shrunk Pigeon code names it: gets
// Dart's decoded answer to a message the app sent.
package callbacks

import io.flutter.plugin.common.BasicMessageChannel

fun interface SuccessCallback : BasicMessageChannel.Reply<Any?> {
    fun onResult(listener: Any?)

    override fun reply(reply: Any?) = onResult(reply)
}
