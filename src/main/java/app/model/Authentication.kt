package app.model

/**
 * How a user's calls are authenticated: with a [Jwt], with a [SessionToken], or not at all
 * ([NoAuthentication]).
 */
sealed interface Authentication

/** The user has neither a JWT nor a session token yet. */
object NoAuthentication : Authentication
