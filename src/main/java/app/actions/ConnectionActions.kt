package app.actions

/** Connects the store to the network and the realtime channel. */
object Connect : Action()

/** Drops the realtime connection. */
object Disconnect : Action()

/** The kit's mutex-guarded call without arguments restores the user kept from an earlier session. */
typealias CheckConnection = CheckForPersistedUser

/** Forgets the session's user and conversations, as after a logout. */
object ResetSession : Action()
