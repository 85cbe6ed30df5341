/*
 * Serializable two-state conversation status, stored under the names "active" and "idle".
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.ConversationStatus")
enum class ConversationStatus {
    @SerialName("active") ACTIVE,
    @SerialName("idle") IDLE
}
