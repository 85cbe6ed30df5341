package uievents

/** The composer's typing start and stop, under the name the session's typing job uses. */
typealias TypingAction = messaging.ui2.TypingEvent
