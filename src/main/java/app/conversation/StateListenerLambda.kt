package app.conversation

/** A store listener under the name the kit adds and removes them by. */
typealias StateListenerLambda = EventListener
