// Stand-in for the Flutter engine's BinaryMessageHandler: takes one message from Dart.
package cf

import java.nio.ByteBuffer

fun interface MessageHandler {
    fun onMessage(message: ByteBuffer?, reply: ReplyCallback)
}
