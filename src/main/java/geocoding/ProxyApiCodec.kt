package geocoding

import cf.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Pigeon's ProxyApi codec: the standard values, and each native instance of a ProxyApi class passed as type 128
 * and its identifier. [announce] tells Dart about such an instance it has not seen yet and answers false for a
 * value of no ProxyApi class.
 */
class ProxyApiCodec(private val instanceManager: InstanceManager, private val announce: (Any) -> Boolean) : StandardMessageCodec() {
    override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? =
        if (type == 128) instanceManager.getInstance((readValue(buffer) as Number).toLong()) else super.readValueOfType(type, buffer)

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value == null || !announce(value)) return super.writeValue(stream, value)
        val identifier = instanceManager.getIdentifierForStrongReference(value)
            ?: throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass.name}'")
        stream.write(128)
        writeValue(stream, identifier)
    }
}
