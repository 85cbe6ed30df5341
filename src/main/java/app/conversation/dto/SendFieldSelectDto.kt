package app.conversation.dto

import kotlinx.serialization.Serializable

/** One chosen option of a select field in a form reply. */
@Serializable(with = SendFieldSelectDtoSerializer::class)
internal data class SendFieldSelectDto(val name: String, val label: String)
