package conversations

/** The user-level processor under the name the session factory uses. */
internal typealias ConversationManager = app.processing.MessageLogEntryMapper
