package app.model

/** A credential the SDK holds as a plain string ([Jwt], [SessionToken]); two tokens are equal when their values are. */
sealed class TokenBase : Authentication {
    abstract val value: String
}
