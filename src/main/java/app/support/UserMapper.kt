package app.support

import app.conversation.dto.AppUserResponseDto
import app.model.Jwt
import app.model.User
import conversion.toConversationItem

/** The kit's user from a created or logged-in user's answer. */
internal object UserMapper {
    /** An anonymous user: their calls carry the session token the server gave. */
    fun toUser(response: AppUserResponseDto, appId: String): User {
        val appUser = response.appUser
        return User(
            id = appUser.id,
            firstName = appUser.givenName,
            lastName = appUser.surname,
            locale = appUser.locale,
            conversations = response.conversations.map { it.toConversationItem(appUser.id, null).getOrThrow() },
            sessionToken = response.sessionToken,
        )
    }

    /** A logged-in user: their calls carry the [jwt] they logged in with. */
    fun toAuthenticatedUser(response: AppUserResponseDto, appId: String, jwt: Jwt): User =
        toUser(response, appId).copy(jwt = jwt.value)
}
