// Stand-in for the Flutter engine's BasicMessageChannel.Reply under another shrunk name: the same as messaging.ReplyChannel.
package replies

typealias ReplyChannel = messaging.ReplyChannel
