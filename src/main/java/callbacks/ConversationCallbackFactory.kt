package callbacks

import app.model.Message
import messaging.ui2.ConversationViewModel
import messaging.ui2.ReplyActionCallback
import messaging.ui2.SendFormResponse

/**
 * Makes a callback of the conversation screen for a view model and the shown conversation's id (the screen keeps kinds
 * 9-13, under its name `app.ui.StaticActions`): 9 resends a failed message, 10 sends a form's fields as the answer to
 * the form message, 11 loads older messages, 12 keeps the composer's text, 13 sends a quick reply.
 */
class ConversationCallbackFactory(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(viewModel: Any?, conversationId: Any?): Any? {
        val model = viewModel as ConversationViewModel
        val id = conversationId as String?
        return when (kind) {
            9 -> ReplyActionCallback(id, model, 0)
            10 -> { message: Any?, fields: Any? ->
                id?.let { model.dispatchAction(SendFormResponse(fields as List<Any?>, lm.d_2(message as Message), it)) }
                Unit
            }
            11 -> ReplyActionCallback(id, model, 1)
            12 -> ReplyActionCallback(id, model, 2)
            else -> ReplyActionCallback(id, model, 3)
        }
    }
}
