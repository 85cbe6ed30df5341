/*
 * Holds a JWT string as a TokenBase, with a module-internal constructor.
 */
package app.model

data class Jwt internal constructor(override val value: String) : TokenBase()
