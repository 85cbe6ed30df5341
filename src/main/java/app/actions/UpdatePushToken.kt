/*
 * An action that carries the push token string the update should use.
 */
package app.actions

data class UpdatePushToken(
    val pushToken:String
):Action()
