/*
 * Holds a session token string as a TokenBase, with a module-internal constructor.
 */
package app.model

data class SessionToken internal constructor(override val value: String) : TokenBase()
