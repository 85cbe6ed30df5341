package events

/** The session's event queue under the name the bootstrap uses. */
typealias MessagingEvents = app.dispatch2.MainDispatchQueue
