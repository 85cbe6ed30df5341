/*
 * Chat event that carries the updated user object to its handlers.
 */
package app.conversation.state

import app.model.User

data class UserUpdated(val user: User) : ChatEvent()
