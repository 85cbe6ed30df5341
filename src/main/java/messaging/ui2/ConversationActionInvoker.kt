/*
 * A no-argument callback tied to a ConversationScreen and a nullable conversation id, where the
 * constructor overload fixes the action. The (id, holder) order restarts the typing job on the
 * view model's messageLogMapper, and the (holder, id) order hands the id to the screen's
 * onCopyTextAction.
 */
package messaging.ui2

import app.conversation3.ConversationScreen
import kotlinx.coroutines.launch

class ConversationActionInvoker private constructor(private val variant: Int,
                                                    private val holder: ConversationScreen,
                                                    private val conversationId: String?) : () -> Unit {
    /**
     * Both public constructors take the same two values, so the argument order alone selects the
     * variant.
     */
    constructor(holder: ConversationScreen, conversationId: String?) : this(1, holder, conversationId)

    constructor(conversationId: String?, holder: ConversationScreen) : this(0, holder, conversationId)

    override fun invoke() {
        // Variant 0 does nothing when the id is null.
        if (variant == 0) {
            val id = conversationId
            if (id != null) {
                val viewModel = holder.conversationScreenViewModel as ConversationViewModel
                val sender = viewModel.messageLogMapper
                val typingJob = sender.typingJob
                // A job still running is cancelled and replaced; otherwise TypingStart is sent first.
                if (typingJob != null && !typingJob.isCompleted) {
                    sender.typingJob?.cancel()
                } else {
                    sender.sendEvent(TypingStart(id))
                }
                // Both branches above reach this line, so each call leaves a fresh job in
                // typingJob, which the next call checks.
                sender.typingJob = sender.scope.launch(block = ConversationEventTask(sender, id, null, 3))
            }
        } else {
            (holder.onCopyTextAction as (String?) -> Unit).invoke(conversationId)
        }
    }
}
