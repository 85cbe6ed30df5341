package app.conversation.dto

import kotlinx.serialization.Serializable

/** The author of a message or conversation the user sends: their user id, role, client message id and client. */
@Serializable
internal data class AuthorDto(
    val userId: String,
    val type: String,
    val integrationId: String?,
    val client: ClientDto,
)
