/*
 * Serializable conversation-list row with a fixed serial name; participantName and avatarUrl have
 * defaults, so stored data may omit them.
 */
package messaging.conversations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListUIPersistenceItem")
public data class ConversationsListUIPersistenceItem(
    val conversationId: String,
    val participantName: String = "",
    val avatarUrl: String = "",
)
