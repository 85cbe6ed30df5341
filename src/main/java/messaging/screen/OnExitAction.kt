package messaging.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What leaving a conversation screen does: go back to the conversation list, or close messaging. */
@Serializable
sealed class OnExitAction {
    @Serializable
    @SerialName("ReturnToConversationList")
    object ReturnToConversationList : OnExitAction()

    @Serializable
    @SerialName("Close")
    object Close : OnExitAction()
}
