package app.login

import app.conversation.dto.ClientDto
import kotlinx.serialization.Serializable

/** Body of a login: the JWT's user id, the anonymous user and session it replaces, and this client. */
@Serializable
internal data class LoginRequestDto(
    val userId: String,
    val appUserId: String?,
    val sessionToken: String?,
    val client: ClientDto,
)
