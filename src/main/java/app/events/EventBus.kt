package app.events

/** The bus the composer's typing events are posted on. */
typealias EventBus = messaging.ui2.TypingEvents
