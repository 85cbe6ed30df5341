/*
 * Converts user merge data, a surviving app user and a reason string, to and from a two-element
 * structure. Decoding reads elements in any order and hands the nested user object to
 * SurvivingAppUserDtoSerializer. It marks each element it sees in a bit mask and passes that mask
 * first to the UserMergeDataDto constructor. Encoding writes the user and then the reason.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UserMergeDataDtoSerializer : GeneratedSerializer<UserMergeDataDto> {
    /**
     * Index 0 is survivingAppUser and index 1 is reason, matching the addElement calls and the
     * element count of 2.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UserMergeDataDTO", this, 2)
        .also { it.addElement("survivingAppUser", isOptional = false); it.addElement("reason", isOptional = false) }

    override fun deserialize(decoder: Decoder): UserMergeDataDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)


        // bit set of the elements that were present
        var i = 0
        var loop = true
        var reason2: String? = null
        var survivingAppUser: SurvivingAppUserDto? = null
        while (loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> loop = false
                0 -> {
                    // The nested object is decoded by its own serializer, with the value read so
                    // far passed in as the previous value.
                    survivingAppUser = beginStructure.decodeSerializableElement(descriptor, decodeElementIndex, SurvivingAppUserDtoSerializer, survivingAppUser)
                    i = i or 1
                }
                1 -> {
                    reason2 = beginStructure.decodeStringElement(descriptor, decodeElementIndex)
                    i = i or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)
        // Both bits set gives a mask of 3; a payload with only reason gives 2 and leaves
        // survivingAppUser null here.
        return UserMergeDataDto(i, survivingAppUser, reason2)
    }

    override fun serialize(encoder: Encoder, value: UserMergeDataDto) {
        val descriptor = this.descriptor

        val beginStructure = encoder.beginStructure(descriptor)

        val survivingAppUser = value.survivingAppUser

        var fieldIndex = 0
        beginStructure.encodeSerializableElement(descriptor, fieldIndex, SurvivingAppUserDtoSerializer, survivingAppUser)

        val reason = value.reason

        fieldIndex = 1
        beginStructure.encodeStringElement(descriptor, fieldIndex, reason)

        beginStructure.endStructure(descriptor)
    }

    /**
     * Serializers listed in index order: the nested user serializer, then the string serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SurvivingAppUserDtoSerializer, String.serializer())
}
