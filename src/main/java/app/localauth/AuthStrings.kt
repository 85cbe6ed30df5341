/*
 * Holds the four texts of the authentication dialog; two instances are equal when all four strings
 * match in order.
 */
package app.localauth

import utils.EqualityUtils

/**
 * Authentication flow dialog strings.
 * */
@Suppress("DataClassDefinition")
public data class AuthStrings(
    val reason: String,
    val signInHint: String,
    val cancelButton: String,
    val signInTitle: String
) {
    /**
     * Order is reason, signInHint, cancelButton, signInTitle; equals and hashCode both rely on it.
     */
    public fun toList(): List<String> {
        return listOf(reason,signInHint,cancelButton,signInTitle)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AuthStrings) return false
        if (this === other) return true
        return EqualityUtils.deepEquals(toList(), other.toList())
    }

    override fun hashCode(): Int = toList().hashCode()
}
