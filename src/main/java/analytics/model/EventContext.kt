package analytics.model

/** The event's user action (app.analytics.model.UserAction) under the name the reporter uses. */
typealias EventContext = app.analytics.model.UserAction
