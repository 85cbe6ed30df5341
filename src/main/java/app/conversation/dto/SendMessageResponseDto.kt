/*
 * Holds the messages returned after sending. SendMessageResponseDtoSerializer decodes it through a
 * secondary constructor that rejects input lacking the messages element.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SendMessageResponseDtoSerializer::class)
internal data class SendMessageResponseDto(
    val messages: List<MessageDto>,
) {
    // Used by the serializer; fails when a required element was not present.
    @OptIn(InternalSerializationApi::class)
    internal constructor(seen: Int, messages: List<MessageDto>?) : this(
        kotlin.run {
            // Bit 1 stands for messages; a mask of 0 means the key never appeared, and a missing
            // field error is thrown that names the element from the descriptor.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, SendMessageResponseDtoSerializer.descriptor)
            }
            messages!!
        },
    )

    companion object {
        // Built on first use; under PUBLICATION, concurrent first calls may each build one, but
        // only a single instance is kept and returned.
        internal val serializers: Array<Lazy<KSerializer<List<MessageDto>>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageDto.serializer()) })
    }
}
