// Stand-in for the Flutter engine's MessageCodec: turns one message into its binary form and back.
package cf

import java.nio.ByteBuffer

interface MessageCodec<T> {
    fun encodeMessage(message: T?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): T?
}
