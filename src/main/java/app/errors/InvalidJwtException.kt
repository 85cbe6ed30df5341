package app.errors

/** A login JWT without the claims a login needs. */
class InvalidJwtException : IllegalArgumentException("The JWT has no user id")
