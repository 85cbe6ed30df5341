// Stand-in for kotlinx.serialization's GeneratedSerializer as app/brilera's decompiled serializers implement it: they
// write through a proto.codec.ProtoWriter and read through a proto.codec.Decoder (kotlinx's Encoder/Decoder under
// the first commit's names); the served entry points hand on to them over the adapters of Codecs.kt.
package serialsupport

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import proto.codec.ProtoWriter
import schema.ErrorCodes
import types.JsonType

interface GeneratedSerializer<T> : JsonType<T> {
    override val descriptor: ErrorCodes

    fun childSerializers(): Array<JsonType<Any>>

    fun serialize(encoder: ProtoWriter, value: T)

    override fun deserialize(decoder: proto.codec.Decoder): T

    override fun serialize(encoder: Encoder, value: T) = serialize(EncoderWriter(encoder), value)

    override fun deserialize(decoder: Decoder): T = deserialize(DecoderReader(decoder) as proto.codec.Decoder)
}
