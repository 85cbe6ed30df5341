/*
 * Text message payload made of a role, optional metadata and payload, and the required text,
 * registered for polymorphic serialization under the name text.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
internal data class TextDto(
    override val role: String,
    override val metadata: Map<String, String>? = null,
    override val payload: String? = null,
    val text: String
) : MessagePayload() {
    /**
     * Labels the value as Text.
     */
    override fun toString(): String =
        "Text(role=$role, metadata=$metadata, payload=$payload, text=$text)"
}
