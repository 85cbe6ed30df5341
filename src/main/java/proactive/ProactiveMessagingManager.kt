package proactive

/** The proactive messaging manager under the name the messaging's graph uses. */
typealias ProactiveMessagingManager = triggers.ProactiveMessagingManager
