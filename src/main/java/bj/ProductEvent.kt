package bj

/** The messaging screen value type under its short name. */
typealias ProductEvent = app.analytics.model.MessagingScreenValueType
