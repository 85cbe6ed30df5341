package mapping

import app.conversation.state.ConversationUpdated
import app.model.Conversation

/** Turns a conversation an effect touched into the listeners' update event; [kind] names the effect. */
class ConversationEventMapper(val kind: Int) : (Conversation) -> Any? {
    override fun invoke(conversation: Conversation): Any? = ConversationUpdated(conversation)
}
