package app.conversation.dto

import kotlinx.serialization.Serializable

/** Body of the request that changes the user's locale. */
@Serializable(with = UpdateAppUserLocaleDtoSerializer::class)
internal data class UpdateAppUserLocaleDto(val locale: String)
