/*
 * Writes a bootstrap failure as one JSON string holding its message and rebuilds a failure from
 * that string on decoding, so only the message survives the round trip, not the cause or stack
 * trace.
 */
package oj

import app.bootstrap.BootstrapException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The serializer StateCompanionHolder hands out: a processor's failure as its message. */
object ErrorLog : mh.b_2<BootstrapException> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("oj.State", PrimitiveKind.STRING)

    /**
     * A null message is written as an empty string, so decoding it gives back an empty message
     * rather than null.
     */
    override fun serialize(encoder: Encoder, value: BootstrapException) = encoder.encodeString(value.message.orEmpty())

    override fun deserialize(decoder: Decoder): BootstrapException = BootstrapException(decoder.decodeString())
}
