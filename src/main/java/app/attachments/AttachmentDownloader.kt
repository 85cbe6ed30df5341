/*
 * Holds what attachment downloads need: a system DownloadManager, an event flow, and flow, which
 * merges items sent on its own channel with the receiver's result triples.
 */
package app.attachments

import android.app.DownloadManager
import android.content.Context
import app.conversation.state.ChatEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

internal class AttachmentDownloader(
    val context: Context,
    val coroutineScope: CoroutineScope,
    attachmentsDownloadReceiver: AttachmentDownloadReceiver,
) {

    /**
     * Unbuffered, so each send suspends until a collector of flow receives it.
     */
    val channel = Channel<Any>()

    val flow = merge(channel.receiveAsFlow(), attachmentsDownloadReceiver.flow)

    val downloadManager: DownloadManager? = context.getSystemService(DownloadManager::class.java)

    /** What the store hands its listeners directly: the conversation whose attachment began downloading. */
    val events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 8)

    companion object {
        // One minute, which is 60000 milliseconds.
        internal val timeoutMillis = TimeUnit.MINUTES.toMillis(1)
    }
}
