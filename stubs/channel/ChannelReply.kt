// Stand-in for the Flutter engine's BasicMessageChannel.Reply and BinaryMessenger under other shrunk names.
package channel

typealias ChannelReply = io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>

typealias Messenger = cf.MessageSender
