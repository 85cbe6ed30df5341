/*
 * An action that carries the JWT string used to log a user in.
 */
package app.actions

data class LoginUser(
    val jwt:String
):Action()
