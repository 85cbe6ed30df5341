/*
 * A serializable holder for one image aspect ratio string.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

@Serializable
data class DisplaySettingsDto(
    val imageAspectRatio: String
) {
    companion object
}
