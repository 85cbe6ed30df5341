package messaging

/** The messaging event dispatcher, [app.messaging.MessagingEventDispatcher], under the name the article view model uses. */
typealias MessagingEventDispatcher = app.messaging.MessagingEventDispatcher
