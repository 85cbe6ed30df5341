package collectors

import app.model.ActivityDataType
import app.network.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import messaging.ui2.SendActivityData
import session.ConversationSession

/** Follows a session's connection (kind 5): each time it connects, the conversation is marked read again. */
class SessionStateCollector(private val kind: Int, private val session: ConversationSession, private val conversationId: String) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == ConnectionStatus.CONNECTED) session.events.send(SendActivityData(ActivityDataType.CONVERSATION_READ, conversationId))
    }
}
