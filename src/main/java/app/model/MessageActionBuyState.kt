/*
 * Serializable buy state of a message action, either offered or paid.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.MessageActionBuyState")
enum class MessageActionBuyState {
    OFFERED,
    PAID
}
