package analytics

/** The analytics kit as the messaging reporter sees it: the repository that takes its events. */
class AnalyticsInitializer(val analyticsRepository: AnalyticsRepository)
