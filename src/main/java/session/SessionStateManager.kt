package session

/** The user-level processor under the name the session factory builds it by. */
internal typealias SessionStateManager = app.processing.MessageLogEntryMapper
