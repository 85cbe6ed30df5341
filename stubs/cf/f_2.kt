// Stands in for the Flutter engine's BinaryMessenger under the shrunk name the web view plug-in uses.
package cf

typealias f_2 = MessageSender
