/*
 * Opens media referenced by a message. Image sources go to an image viewer activity. Any other
 * source is handed to handleOpenUriRequest in a coroutine on the fragment's lifecycle scope.
 */
package messaging.ui2

import actions.MessageAction
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import messaging.screen.UrlSource

class OpenMediaAction(
    private val source: UrlSource,
    private val fragment: ConversationFragment,
    private val uri: String,
    private val showFullscreen: Boolean,
    private val sourceType: MessageAction,
) : () -> Unit {

    override operator fun invoke() {
        when (source) {
            UrlSource.IMAGE -> {
                val imageViewerIntent =
                    ImageViewerIntent(
                        context = fragment.requireActivity(),
                        credentials = fragment.credentials.orEmpty(),
                        conversationId = fragment.viewModel?.uiState?.value?.conversation?.id,
                    )
                val intent = imageViewerIntent.intent
                intent.uri = uri
                // showFullscreen is stored on the viewer intent as its private attachment flag.
                intent.privateAttachmentFlag = showFullscreen
                fragment.startActivity(intent)
            }
            else ->
                fragment.lifecycleScope.launch {
                    // The fragment's startActivity is passed as a reference, so the handler opens
                    // its target through the fragment.
                    handleOpenUriRequest(
                        fragment.requireContext(),
                        Uri.parse(uri),
                        fragment.messagingSettings,
                        fragment.credentials,
                        fragment::startActivity,
                        sourceType,
                    )
                }
        }
    }
}
