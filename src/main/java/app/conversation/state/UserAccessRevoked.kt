/*
 * Chat event carrying the throwable cause when a user's access is revoked.
 */
package app.conversation.state

data class UserAccessRevoked(val cause: Throwable) : ChatEvent()
