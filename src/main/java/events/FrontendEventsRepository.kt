package events

/** Where the messaging's events go to the server (the analytics repository), under the name the messaging's graph uses. */
typealias FrontendEventsRepository = analytics.AnalyticsRepository
