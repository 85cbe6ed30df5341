package app.model

import kotlinx.serialization.Serializable

/** The author of a message: the user or business member's id, role and how to show them. */
@Serializable
data class MessageAuthor(
    val id: String,
    val type: AuthorType,
    val subtypes: List<String> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null,
) {
    /** The id of the user that wrote the message. */
    val userId: String get() = id
}
