package app.conversation.state

import app.content.ContentStatus
import app.content.ContentType
import app.model.ActivityData
import app.model.Conversation

/** A participant's activity in a conversation (typing, reading, a routing step). */
data class ConversationActivityReceived(val activityData: ActivityData) : ChatEvent()

/** A conversation was fetched again from the server. */
data class ConversationRefreshed(val conversation: Conversation) : ChatEvent()

/** Content of a message (such as a survey) changed status. */
data class ContentEventReceived(val status: ContentStatus, val contentType: ContentType, val conversationId: String) : ChatEvent()
