package messaging.analytics

import analytics.event.AnalyticsEvent
import app.analytics.model.DefaultValueType

/** Conversation screen opened event. */
internal object ConversationScreenOpened : AnalyticsEvent("conversation", "conversationScreenOpened", "conversation", DefaultValueType)

/** Reports that a conversation screen opened. */
internal suspend fun MessagingEventReporter.onConversationScreenOpened() = sendEvent(ConversationScreenOpened)
