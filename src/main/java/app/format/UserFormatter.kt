package app.format

import app.model.User

object UserFormatter {
    /** The user's first and last name, as far as they are known; empty when neither is. */
    fun displayName(user: User): String = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
}
