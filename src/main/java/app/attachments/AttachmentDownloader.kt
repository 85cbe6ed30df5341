package app.attachments

import android.app.DownloadManager
import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

internal class AttachmentDownloader(
    val context: Context,
    val coroutineScope: CoroutineScope,
    attachmentsDownloadReceiver: AttachmentDownloadReceiver,
) {

    val channel = Channel<Any>()

    /**
     * Emits values sent on channel and download results from the receiver, interleaved in arrival
     * order.
     */
    val flow = merge(channel.receiveAsFlow(), attachmentsDownloadReceiver.flow)

    /**
     * Null when the system offers no download service, so callers must check it.
     */
    val downloadManager: DownloadManager? = context.getSystemService(DownloadManager::class.java)

    companion object {
        internal val timeoutMillis = TimeUnit.MINUTES.toMillis(1)
    }
}
