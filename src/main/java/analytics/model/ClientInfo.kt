package analytics.model

/** The event's client information (app.analytics.model.Value) under the name the reporter uses. */
typealias ClientInfo = app.analytics.model.Value
