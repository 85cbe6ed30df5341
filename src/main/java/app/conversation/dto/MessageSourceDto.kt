/*
 * A serializable message source with a required type plus a nullable id and session id.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
data class MessageSourceDto(
    val id: String?,
    val type: String,
    val sessionId: String?
) {
    companion object
}
