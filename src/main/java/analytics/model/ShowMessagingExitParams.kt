package analytics.model

/** The messaging screen value type under the name the messaging events use. */
typealias ShowMessagingExitParams = app.analytics.model.MessagingScreenValueType
