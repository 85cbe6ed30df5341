package app.attachments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.conversation.state.ChatEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A downloaded attachment: its name and extension, and the file, or null when the download failed. */
data class AttachmentDownloaded(val name: String, val extension: String, val path: String?) : ChatEvent()

/**
 * Downloads attachments through the system's DownloadManager into the app's documents folder;
 * [events] gives each download's end, as the [receiver] hears of it.
 */
internal class AttachmentDownloader(private val context: Context, val receiver: AttachmentDownloadReceiver) {
    val events: Flow<ChatEvent> = receiver.flow.map { (name, extension, file) -> AttachmentDownloaded(name, extension, file?.path) }

    /** Starts downloading [url] as [name].[extension]; gives the download's id. */
    fun download(url: String, name: String, extension: String): Long {
        // The title is what the receiver reads the name and extension back from.
        val title = "${System.currentTimeMillis()}_${name}_$extension"
        val request = DownloadManager.Request(Uri.parse(url)).setTitle(title)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS, title)
        return context.getSystemService(DownloadManager::class.java).enqueue(request)
    }
}
