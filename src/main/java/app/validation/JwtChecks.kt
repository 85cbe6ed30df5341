package app.validation

import app.jwt.JwtClaims

object JwtChecks {
    /** A JWT whose claims could not be read, or whose user id is blank, cannot log in. */
    fun isInvalid(claims: JwtClaims?): Boolean = claims == null || claims.text.isBlank()
}
