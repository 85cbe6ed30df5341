// Flutter's BasicMessageChannel.Reply as the web view's Pigeon callbacks to Dart name it (the reply to a call made).
package handlers

interface ChannelHandler {
    fun handleChannelMessage(response: Any?)
}
