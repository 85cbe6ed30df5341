package messaging.ui2

import app.conversation3.ConversationScreen

/**
 * What the conversation screen's action handler (kind 1) makes for a conversation: it keeps the conversation's id and
 * the screen. Who calls it, and so what it does, is not in the sources.
 */
class ResultWrapper(val conversationId: String, val owner: ConversationScreen)
