// Stand-in for the Flutter engine's BinaryReply: carries one encoded reply back.
package cf

import java.nio.ByteBuffer

fun interface ReplyCallback {
    fun reply(reply: ByteBuffer?)
}
