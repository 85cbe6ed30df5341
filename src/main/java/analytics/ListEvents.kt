package analytics

import analytics.event.AnalyticsEvent
import app.analytics.model.DefaultValueType

/** Taps the messaging screens report. */
sealed class ClickEvent(action: String, label: String) : AnalyticsEvent("conversationsList", action, label, DefaultValueType) {
    object NEW_CONVERSATION : ClickEvent("click", "newConversation")
}

/** Screens the messaging screens report as shown. */
sealed class ScreenEvent(category: String) : AnalyticsEvent(category, "shown", "screen", DefaultValueType) {
    object CONVERSATIONS_LIST_SHOWN : ScreenEvent("conversationsList")
}
