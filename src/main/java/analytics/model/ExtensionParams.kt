package analytics.model

/** The conversation extension value type under the name the messaging events use. */
typealias ExtensionParams = app.analytics.model.ConversationExtensionValueType
