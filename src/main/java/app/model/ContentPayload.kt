package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * A message's status (the screens' MessageStatus). Sealed, so that the cells' `when` over a status
 * covers every one: pending, sent, delivered, failed, download failed, processing.
 */
@Serializable(with = MessageStatusSerializer::class)
sealed class ContentPayload(@JvmField val type: StatusType?) {

    /**
     * The marker argument is not read; this behaves the same as the one-argument constructor.
     */
    constructor(type: StatusType?, marker: Int) : this(type)

    companion object {
        // In PUBLICATION mode, racing threads may each build a value, but only the first stored
        // result is returned.
        @JvmField
        val childSerializers: Array<Lazy<*>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, LazySerializers(22)))

        @JvmField
        val cachedSerializer: Any = lazy(LazyThreadSafetyMode.PUBLICATION, LazySerializers(23))

        // Writes the properties declared in this class.
        @JvmStatic
        fun writeSelf(self: ContentPayload, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Slot 0 must line up with element 0, the type property, in the descriptor.
            @Suppress("UNCHECKED_CAST")
            val serializer = childSerializers[0].value as KSerializer<StatusType?>
            output.encodeSerializableElement(serialDesc, 0, serializer, self.type)
        }
    }
}
