package app.messaging

/** The messaging settings under the name the conversation screen uses. */
typealias ConversationSettings = settings.ConversationSettings
