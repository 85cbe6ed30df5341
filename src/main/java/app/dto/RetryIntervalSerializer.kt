/*
 * Serializes the retry interval DTO as a structure of two ints, with regular at index 0 and
 * aggressive at index 1. Decoding accepts the two elements in whatever order the decoder yields
 * them. As each is read it ORs bit 1 or bit 2 into a mask, and it hands the mask and both ints to
 * the DTO's constructor.
 */
package app.dto

import app.serialization.JsonType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer of [RetryIntervalDto]: two required ints, the regular and the aggressive retry interval. */
@OptIn(InternalSerializationApi::class)
object RetryIntervalSerializer : GeneratedSerializer<RetryIntervalDto>, JsonType<RetryIntervalDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.dto.RetryIntervalDto", this, 2).apply {
        // Both elements are added with isOptional false, so the descriptor lists them as required.
        addElement("regular", false)
        addElement("aggressive", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun serialize(encoder: Encoder, value: RetryIntervalDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.regular)
        output.encodeIntElement(descriptor, 1, value.aggressive)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RetryIntervalDto {
        val input = decoder.beginStructure(descriptor)
        // Worked masks: reading only regular gives 1, only aggressive gives 2, and both give 3; an
        // int that is not read stays 0.
        var seen = 0
        var regular = 0
        var aggressive = 0
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // A repeated index overwrites the earlier value and ORs the same bit again.
                0 -> { regular = input.decodeIntElement(descriptor, 0); seen = seen or 1 }
                1 -> { aggressive = input.decodeIntElement(descriptor, 1); seen = seen or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return RetryIntervalDto(seen, regular, aggressive)
    }
}
