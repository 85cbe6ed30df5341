package app.conversation.state

/** A postback (the press of a message's action button) reached the server. */
data class PostbackSuccess(val actionId: String) : ChatEvent()

/** A postback could not be sent; the action it came from is not known. */
data class PostbackFailure(val cause: Throwable) : ChatEvent()
