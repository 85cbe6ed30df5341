/*
 * The text variant of message content, tagged "text" in polymorphic encoding, carrying an id,
 * name, label and the text itself.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("text")
@Serializable
data class Text(
    val id: String,
    val name: String,
    val label: String,
    val text: String
) : MessageContent(type = "text") {
    companion object
}
