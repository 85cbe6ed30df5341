// Stand-in for the Flutter engine's BasicMessageChannel.MessageHandler and .Reply under the shrunk names the
// merged app.handler.ChannelHandler uses (the served stand-in's own types).
package messaging

import io.flutter.plugin.common.BasicMessageChannel

typealias MessageHandler = BasicMessageChannel.MessageHandler<Any?>

typealias Reply = BasicMessageChannel.Reply<Any?>
