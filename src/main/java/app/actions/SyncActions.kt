package app.actions

/** Asks the store to sync the shown conversation, as its sync signal [app.conversation.SyncStart] starts it. */
object SyncStartAction : Action()

/** Asks the store to sync the shown conversation again, on a retry the user asked for ([app.conversation.SyncRequest]). */
object SyncRequestAction : Action()
