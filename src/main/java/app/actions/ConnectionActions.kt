package app.actions

/** Connects the store to the network and the realtime channel. */
object Connect : Action()

/** Drops the realtime connection. */
object Disconnect : Action()

/** Checks that the network and realtime connection are up; reconnects when they are not. */
object CheckConnection : Action()

/** Forgets the session's user and conversations, as after a logout. */
object ResetSession : Action()
