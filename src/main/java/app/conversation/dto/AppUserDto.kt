package app.conversation.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * id, both client lists and properties are non-null with no defaults; properties keep raw JSON
 * values.
 */
@Serializable
internal data class AppUserDto(
    val id: String,
    val userId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
    val clients: List<ClientDto>,
    val pendingClients: List<ClientDto>,
    val properties: Map<String, JsonElement>,
)
