/*
 * Holds one option of a field: its name and its label.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageFieldOptionDto(
    val name: String,
    val label: String,
) {
    companion object
}
