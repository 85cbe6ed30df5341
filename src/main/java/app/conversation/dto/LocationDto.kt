package app.conversation.dto

import kotlinx.serialization.Serializable

/** A message's named location. */
@Serializable(with = LocationDtoSerializer::class)
internal data class LocationDto(val name: String?, val address: String?)
