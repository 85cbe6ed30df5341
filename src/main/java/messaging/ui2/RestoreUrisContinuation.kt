/*
 * Stores a URI list as strings in the view model's settings under RESTORED_URIS_KEY once the
 * fragment's pending job finishes. Variant 0 does the work, and any other variant reruns it as
 * variant 0 on the IO dispatcher.
 */
package messaging.ui2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreUrisContinuation(private val _owner: ConversationFragment, private val uriList: List<Uri>, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            _owner.pendingJob?.join()
            // Skipped when the fragment has no view model.
            _owner.conversationViewModel?.let { viewModel ->
                val uriStringList = uriList.map { it.toString() }
                viewModel.settings.set("RESTORED_URIS_KEY", uriStringList)
            }
        } else {
            withContext(Dispatchers.IO, RestoreUrisContinuation(_owner, uriList, 0))
        }
    }
}
