package app.conversation.dto

import kotlinx.serialization.Serializable

/** An email field of a form reply; the wire key of [id] is "_id". */
@Serializable(with = MessageFieldDtoSerializer::class)
internal data class MessageFieldDto(
    val sendFieldResponseType: String = "email",
    val id: String,
    val name: String,
    val label: String,
    val email: String,
) {
    /** Used by the serializer: [seen] is the mask of decoded elements. */
    constructor(sendFieldResponseType: String?, id: String?, name: String?, label: String?, seen: Int, email: String?) :
        this(sendFieldResponseType ?: "email", id!!, name!!, label!!, email!!)
}
