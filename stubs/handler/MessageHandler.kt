// Stand-in for the Flutter engine's BasicMessageChannel.MessageHandler under another shrunk name: the same as media.ChannelHandler.
package handler

typealias MessageHandler = media.ChannelHandler
