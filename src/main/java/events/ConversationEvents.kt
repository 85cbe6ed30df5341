package events

import analytics.event.AnalyticsEvent
import app.analytics.model.DefaultValueType

/** What the conversations list reports of its conversations: [conversationCreated], a conversation the user asked for has started. */
object ConversationEvents {
    val conversationCreated: AnalyticsEvent = object : AnalyticsEvent("conversationsList", "created", "conversation", DefaultValueType) {}
}
