package app.actions

import app.model.Message2

/**
 * Action that carries one message received for the given conversation.
 */
data class MessageReceived(
    val conversationId: String,
    val message:Message2
):Action()

/** A message received for a conversation, under the short name GuideArticleCoroutine case 18 builds it by. */
typealias z_2 = MessageReceived
