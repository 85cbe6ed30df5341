package messaging.screen

import kotlinx.serialization.Serializable

/**
 * What a conversation screen opened through a [ConversationScreenRequest] does when the user
 * leaves it: go back to the conversation list, or close messaging. Serialized by name (the request
 * travels to the screen as JSON).
 */
@Serializable
enum class OnExitAction {
    /** Go back to the conversation list. */
    ReturnToConversationList,

    /** Close messaging. */
    Close,
}
