package messaging.screen

import kotlinx.serialization.Serializable

/**
 * Which messaging screen to open (a conversation, the most recent one, a new one, the list), passed
 * to the conversation screen as JSON.
 */
@Serializable
sealed class ConversationScreenRequest
