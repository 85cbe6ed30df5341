package bj

/** The conversation extension value type under its short name. */
typealias PushEvent = app.analytics.model.ConversationExtensionValueType
