package messaging.analytics

import analytics.event.AnalyticsEvent
import app.analytics.model.AnalyticsValueType

/** An analytics event about a push notification: the only kind that reports a push id. */
abstract class PushIdEvent(
    category: String,
    action: String,
    label: String,
    params: AnalyticsValueType,
    val pushId: String,
) : AnalyticsEvent(category, action, label, params)
