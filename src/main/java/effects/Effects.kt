package effects

import app.conversation.state.ChatEvent
import app.model.ActivityEvent

/** The store's events under the names the effect-to-event thunks use. */
typealias PushTokenUpdateResult = app.conversation.state.PushTokenUpdateResult
typealias UserAccessRevoked = app.conversation.state.UserAccessRevoked

/** A participant's activity event, as it arrived with its conversation. */
data class ActivityEventUpdate(val activityEvent: ActivityEvent) : ChatEvent()
