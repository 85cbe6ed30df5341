package webview

import cf.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** The Pigeon value naming the view a platform view hosts. */
class WebViewListener(@JvmField val identifier: Int)

/** The codec of a platform view's creation arguments: a WebViewListener is type 129 with its fields as a list. */
object WebViewCodec : StandardMessageCodec() {
    @JvmStatic
    fun codec(): cf.MessageCodec<Any?> = this

    override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? =
        if (type == 129) WebViewListener(((readValue(buffer) as List<*>)[0] as Number).toInt()) else super.readValueOfType(type, buffer)

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value is WebViewListener) stream.write(129).also { writeValue(stream, listOf(value.identifier)) } else super.writeValue(stream, value)
    }
}
