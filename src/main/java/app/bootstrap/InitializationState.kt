package app.bootstrap

import app.conversation.state.ConversationException

/** What a kit call gets before the SDK has been initialized. */
object InitializationState {
    val error = ConversationException("The SDK has not been initialized.", 0)
}
