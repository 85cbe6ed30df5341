/*
 * Runs the suspending work behind one quick-reply action on a view model, with the branch chosen
 * by variant. Variant 0 treats the action as a URL load: it opens the page when GuideKit accepts
 * the URL and otherwise sends the URL as text. Any other variant sends the attachment's URL as a
 * text request.
 */
package app.quickreply.viewmodel

import kotlinx.coroutines.flow.update

internal class ActionSideEffect(
    private val variant: Int,
    private val viewModel: QuickReplyViewModel,
    private val action: QuickReplyAction,
) {
    suspend fun run() {
        when(variant) {
            0 -> {
                val loadAction = action as LoadUrlAction
                val url = loadAction.url
                // A rejected URL changes no state and opens no page; it is sent through the action
                // channel instead.
                val isLoadAction = viewModel.guideKit.canOpenUrl(url)
                if (isLoadAction) {
                    viewModel.state.update {
                        val isSameUrl = it.url == url
                        // A page that was already shown goes onto the stored list before the new one opens.
                        NavigatingState(
                            if (it is DisplayedState && !isSameUrl) {
                                // A displayed page at a with options [x] that navigates to b
                                // stores [x, a]; navigating to a again keeps [x].
                                it.options + it.url
                            } else {
                                it.options
                            },
                            url,
                            it.theme
                        )
                    }
                    viewModel.openPage(loadAction, false)
                } else {
                    // send suspends until a collector receives the request.
                    viewModel.actionChannel.send(SendTextRequest(url))
                }
            }
            else -> {
                viewModel.actionChannel.send(SendTextRequest((action as OpenAttachmentAction).attachment.url))
            }
        }
    }
}
