package app.model

/** The JWT authentication ([Jwt]) under the name the analytics reporter uses. */
typealias JwtAuth = Jwt
