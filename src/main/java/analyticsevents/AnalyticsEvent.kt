package analyticsevents

/** The analytics event under this package's name. */
typealias AnalyticsEvent = analytics.event.AnalyticsEvent
