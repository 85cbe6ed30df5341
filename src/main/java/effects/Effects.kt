package effects

import app.conversation.state.ChatEvent
import app.conversation.state.ConversationActivityReceived
import app.model.ActivityData
import app.model.ActivityDataType
import app.model.ActivityEvent
import app.model.ParticipantRole

/** The store's events under the names the effect-to-event thunks use. */
typealias PushTokenUpdateResult = app.conversation.state.PushTokenUpdateResult
typealias UserAccessRevoked = app.conversation.state.UserAccessRevoked

/** A participant's activity event as the listeners hear of it: typing, reading or a routing step; one of another type gives none. */
fun ActivityEventUpdate(activityEvent: ActivityEvent): ChatEvent? {
    val type = ActivityDataType.entries.firstOrNull { it.name == activityEvent.type.name } ?: return null
    val role = if (activityEvent.role == "business") ParticipantRole.BUSINESS else ParticipantRole.USER
    return ConversationActivityReceived(ActivityData(activityEvent.conversationId, type, role, activityEvent.userName))
}
