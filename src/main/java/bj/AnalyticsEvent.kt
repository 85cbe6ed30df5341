package bj

/** The analytics value type (sealed base) under its short name. */
typealias AnalyticsEvent = app.analytics.model.AnalyticsValueType
