/*
 * A ConversationEvent that carries a JWT string for authenticating the user again.
 */
package app.actions

data class ReAuthenticateUser(
    val jwt:String
):ConversationEvent()
