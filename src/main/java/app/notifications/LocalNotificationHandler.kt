package app.notifications

import app.conversation.state.ConversationKit

/** Hands conversation fields to the kit's metadata service, which keeps them for the next conversation or message. */
class LocalNotificationHandler(private val kit: ConversationKit) {
    suspend fun deliverNotification(input: Map<String, String>?) = kit.getMetadataService().update(input!!)
}
