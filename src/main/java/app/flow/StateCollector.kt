/*
 * Renders each emitted screen state through the screen's renderer; the value must be a
 * ConversationScreenState and the renderer a ConversationScreenRenderer, or a cast exception is
 * thrown.
 */
package app.flow

import app.conversation3.ConversationScreen
import app.render.ConversationScreenRenderer
import kotlinx.coroutines.flow.FlowCollector
import messaging.ui2.ConversationScreenState

/** Collects screen states; kind 4 renders each into the [screen]'s renderer. */
class StateCollector(private val kind: Int, private val screen: ConversationScreen, private val viewModel: Any?) : FlowCollector<Any?> {
    /**
     * Every emitted value is rendered, whatever the kind.
     */
    override suspend fun emit(value: Any?) {
        (screen.conversationScreenRenderer as ConversationScreenRenderer).render(value as ConversationScreenState)
    }
}
