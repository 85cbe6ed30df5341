/*
 * A serializable enum of two intents, each encoded under its SerialName value rather than its
 * constant name.
 */
package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class Intent {
    @SerialName("conversation:start") CONVERSATION_START,
    @SerialName("proactiveMessaging") PROACTIVE,
    ;

    companion object
}
