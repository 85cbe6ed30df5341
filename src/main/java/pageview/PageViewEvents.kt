package pageview

/** The page views of an initialised session; the session keeps them for the integration it was built for. */
class PageViewEvents(val integrationId: String)
