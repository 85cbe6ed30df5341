// Stand-in for the Flutter engine's BasicMessageChannel.Reply, BinaryMessenger, MessageCodec and StandardMessageCodec under other shrunk names.
package channel

typealias ChannelReply = io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>

typealias Messenger = cf.MessageSender

typealias BinaryMessenger = cf.MessageSender

typealias MessageCodec = cf.MessageCodec<Any?>

typealias DefaultMessageCodec = cf.StandardMessageCodec
