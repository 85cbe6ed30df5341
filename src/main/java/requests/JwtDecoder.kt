package requests

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64

/** What the push and login calls read from a user's JWT: [text] is its external user id claim. */
data class JwtPayload(val text: String) {
    /** The external user id a login sends. */
    val userId: String get() = text
}

/** Reads the claims of a JWT without checking its signature (the server checks it). */
class JwtDecoder {
    /**
     * A success carries the payload; a token that is not three dot-separated parts, whose payload
     * is not base64url JSON, or that lacks the external id claim gives a failure.
     */
    fun decode(token: String): Result<JwtPayload> = runCatching {
        val parts = token.split('.')
        require(parts.size == 3) { "A JWT has three parts" }
        val json = String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)
        val claims = Json.parseToJsonElement(json).jsonObject
        val externalId = claims["external_id"] ?: claims["userId"]
            ?: throw IllegalArgumentException("The JWT has no external_id claim")
        JwtPayload(externalId.jsonPrimitive.content)
    }
}
