package app.model

/** Told the result of loading the current conversation's messages. */
fun interface ClientCallback {
    fun onResult(result: Any?)
}

/** A participant added to a conversation: the user with [userId]. */
data class Participant(val userId: String)

/** How many messages the user has not read yet, over all their conversations. */
data class UnreadState(val unreadCount: Int)
