package events

/** The messaging event dispatcher, [app.messaging.MessagingEventDispatcher], under the name the conversation screen uses. */
typealias MessagingEventDispatcher = app.messaging.MessagingEventDispatcher
