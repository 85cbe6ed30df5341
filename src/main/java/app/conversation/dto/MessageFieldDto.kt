package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** An email field of a form reply; the wire key of [id] is "_id". */
@Serializable(with = MessageFieldDtoSerializer::class)
internal data class MessageFieldDto(
    val sendFieldResponseType: String = "email",
    val id: String,
    val name: String,
    val label: String,
    val email: String,
) {
    /** Used by the serializer: [seen] is the mask of decoded elements; all five are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(sendFieldResponseType: String?, id: String?, name: String?, label: String?, seen: Int, email: String?) : this(
        sendFieldResponseType.also { if (seen and 31 != 31) throwMissingFieldException(seen, 31, MessageFieldDtoSerializer.descriptor) }!!,
        id!!, name!!, label!!, email!!,
    )
}
