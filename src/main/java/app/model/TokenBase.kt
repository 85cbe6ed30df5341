package app.model

/** A credential the SDK holds as a plain string ([Jwt], [SessionToken]); two tokens are equal when their values are. */
abstract class TokenBase {
    abstract val value: String
}
