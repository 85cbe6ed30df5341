package app.render

import messaging.ui2.ConversationScreenState

/** What shows the conversation screen's state (the screen's view). */
interface ConversationScreenRenderer {
    fun render(state: ConversationScreenState)
}
