/*
 * Event carrying a received activity event and its conversation, which may be null.
 */
package app.actions

import app.model.ActivityEvent
import app.model.Conversation

internal data class ActivityEventReceived(val activityEvent: ActivityEvent, val conversation: Conversation?) : ConversationEvent()
