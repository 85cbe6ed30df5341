package analytics

/** The conversation activities the screen reports (read, typing), under the name the messaging lambdas use. */
typealias ConversationEventType = app.model.ActivityDataType
