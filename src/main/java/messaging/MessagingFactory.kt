package messaging

/** What a host hands initialisation to have the messaging built; without it, messaging stays off. */
object MessagingFactory
