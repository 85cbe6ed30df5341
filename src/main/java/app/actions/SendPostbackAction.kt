package app.actions

/** Action to send a postback action */
internal data class SendPostbackAction(val conversationId: String, val actionId: String) : Action()
