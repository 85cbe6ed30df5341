package mapping

import app.model.User
import conversation.guide.AuthenticationType
import conversation.guide.MessagingUser

/**
 * The public view of the kit's user: a user with a JWT is JWT-authenticated, any other is not.
 * The kit's user carries no external id, so none is given.
 */
fun User.toMessagingUser(): MessagingUser = MessagingUser(
    id = id,
    externalId = null,
    authenticationType = if (jwt != null) AuthenticationType.JWT else AuthenticationType.UNAUTHENTICATED,
)
