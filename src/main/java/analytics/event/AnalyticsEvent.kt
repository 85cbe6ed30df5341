package analytics.event

import app.analytics.model.AnalyticsValueType

/** An analytics event of the messaging screens: its category, action, label and the value it carries. */
abstract class AnalyticsEvent(
    val category: String,
    val action: String,
    val label: String,
    val params: AnalyticsValueType,
)
