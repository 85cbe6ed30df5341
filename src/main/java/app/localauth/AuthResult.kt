/*
 * Outcome of an authentication attempt: a code and optional message, compared and hashed through a
 * two-element list of both.
 */
package app.localauth

import utils.EqualityUtils

public data class AuthResult(
    val code: AuthCode,
    val errorMessage: String?
) {
    override fun equals(other: Any?): Boolean {
        if (other !is AuthResult) return false
        if (this === other) return true
        return EqualityUtils.deepEquals(listOf(code, errorMessage), listOf(other.code, other.errorMessage))
    }

    override fun hashCode(): Int = listOf(code, errorMessage).hashCode()
}
