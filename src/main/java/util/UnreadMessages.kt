package util

import app.model.Conversation

/** Whether another participant wrote a message after the user last read the conversation, or the user never read it. */
fun Conversation.hasUnreadMessages(): Boolean {
    val lastRead = myself?.lastReadAt
    return messages.any { !it.isAuthoredBy(myself) && (lastRead == null || it.received.after(lastRead)) }
}
