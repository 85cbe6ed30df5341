package app.screen

import app.conversation3.ConversationScreen
import messaging.ui2.FileUpload
import messaging.ui2.UploadFiles

/**
 * Results the conversation [owner] hands on, chosen by [kind]: 4 a photo the camera took, 5 the documents picked,
 * each uploaded into the shown conversation. The screen builds `messaging.ui2.ActionHandler` (the fuller class under
 * its other name, which does the same for kinds 4 and 5) for these and its other kinds.
 */
class ScreenResults(private val owner: ConversationScreen, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val files = when (kind) {
            4 -> listOf(p1 as FileUpload)
            5 -> p1 as List<FileUpload>
            else -> throw IllegalArgumentException("ScreenResults kind $kind")
        }
        val viewModel = owner.conversationScreenViewModel as messaging.ui2.ConversationViewModel
        val conversationId = viewModel.uiState.value.conversation?.id ?: return Unit
        viewModel.dispatchAction(UploadFiles(files, conversationId))
        return Unit
    }
}
