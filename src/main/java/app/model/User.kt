package app.model

import kotlinx.serialization.Serializable

/**
 * The signed-in (or anonymous) user of the messaging SDK with the conversations it takes part in.
 * The session token and JWT authenticate the user's REST and realtime calls.
 */
@Serializable
data class User(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val locale: String? = null,
    val conversations: List<Conversation> = emptyList(),
    val sessionToken: String? = null,
    val jwt: String? = null,
) {
    /** [conversations] under the name the store's created-user event (MultiCaseLambda 16) reads. */
    val pushTokens: List<Conversation> get() = conversations

    /** The credential the user's calls carry: the JWT first, else the session token. */
    val authentication: Authentication
        get() = jwt?.let { Jwt(it) } ?: sessionToken?.let { SessionToken(it) } ?: NoAuthentication
}

/** How the user came to the conversation (the stored visit type). */
typealias VisitType = RepeatMode
