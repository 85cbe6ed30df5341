// Stand-in for the Flutter engine's BinaryMessenger under another shrunk name.
package messenger

typealias MessengerBridge = cf.MessageSender
