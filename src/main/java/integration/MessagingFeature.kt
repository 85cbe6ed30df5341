package integration

/** The messaging an initialised SDK gives the host, under the name the bootstrap uses. */
typealias MessagingFeature = messaging.Messaging
