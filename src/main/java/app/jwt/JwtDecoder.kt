package app.jwt

/** The login's JWT reader is the one the push and login calls share. */
typealias JwtDecoder = requests.JwtDecoder

/** The claims a login reads; [userId] is the external user id. */
typealias JwtClaims = requests.JwtPayload
