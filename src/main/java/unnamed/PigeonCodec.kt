package unnamed

import app.activity.IsEnabledMessage
import app.activity.ToggleMessage
import cf.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The codec of a Pigeon API, chosen by [id]. Id 0 serves wakelock_plus: its ToggleMessage travels as
 * type 129 and its IsEnabledMessage as type 130, each followed by the list of its fields. The other ids
 * code only the standard values.
 */
class PigeonCodec(val id: Int) : StandardMessageCodec() {
    override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? {
        if (id == 0) {
            when (type) {
                129 -> return (readValue(buffer) as? List<Any?>)?.let { ToggleMessage.fromList(it) }
                130 -> return (readValue(buffer) as? List<Any?>)?.let { IsEnabledMessage.fromList(it) }
            }
        }
        return super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when {
            id == 0 && value is ToggleMessage -> { stream.write(129); writeValue(stream, value.toList()) }
            id == 0 && value is IsEnabledMessage -> { stream.write(130); writeValue(stream, value.toList()) }
            else -> super.writeValue(stream, value)
        }
    }
}
