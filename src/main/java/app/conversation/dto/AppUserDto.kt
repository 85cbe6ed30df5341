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

/** Body of creating a user: this client, why the user is made and, for a conversation start, the conversation. */
@Serializable
internal data class AppUserRequestDto(
    val client: ClientDto,
    val intent: Intent,
    val text: String? = null,
    val conversation: StartConversationRequest? = null,
)

/** A created or logged-in user, with their conversations and the session token their calls carry. */
@Serializable
internal data class AppUserResponseDto(
    val appUser: AppUserDto,
    val conversations: List<ConversationDto> = emptyList(),
    val sessionToken: String? = null,
)
