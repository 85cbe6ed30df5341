package messagingevents

/** The messaging event dispatcher under this package's name. */
typealias MessagingEventDispatcher = app.messaging.MessagingEventDispatcher
