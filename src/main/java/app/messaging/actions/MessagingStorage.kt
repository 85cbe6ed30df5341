package app.messaging.actions

/** The messaging layer's name for the SDK's key-value storage. */
typealias MessagingStorage = store.Storage
