/*
 * Turns download-complete broadcasts into (name, extension, file) triples sent on a channel, with
 * a null file when the download did not succeed. The channel has no buffer, so each send runs in a
 * coroutine launched on coroutineScope and waits there until a collector of flow takes the item,
 * and each item reaches one collector.
 */
package app.attachments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class AttachmentDownloadReceiver(
    val coroutineScope: CoroutineScope,
) : BroadcastReceiver() {

    lateinit var downloadManager: DownloadManager
    var receiverRegistered = false

    /** The store's name for [receiverRegistered]. */
    @set:JvmName("setStoreRegistered")
    var registered by this::receiverRegistered

    /** The session factory's name for [receiverRegistered]. */
    var isRegistered by this::receiverRegistered
    val channel = Channel<Triple<String, String, File?>>()
    val flow = channel.receiveAsFlow()

    override fun onReceive(context: Context, intent: Intent?) {
        downloadManager = context.getSystemService(DownloadManager::class.java)!!
        // Only a null intent is skipped; a missing id extra yields -1, which is still queried.
        intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)?.let {
            downloadManager.query(DownloadManager.Query().setFilterById(it)).use { cursor ->
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
                    cursor.close()
                    // For a title "a_b_c.pdf", the name part is "b" (text between the last two
                    // underscores) and the extension part is "c" (after the last underscore,
                    // before the last dot).
                    val normalizedFileName = fileName!!.substringBeforeLast("_").substringAfterLast("_")
                    val extension = fileName.substringAfterLast("_").substringBeforeLast(".")
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
                        // A successful download whose file is missing from the app's external
                        // documents folder sends nothing at all.
                        if (file.exists()) coroutineScope.launch {
                            channel.send(Triple(normalizedFileName, extension, file))
                        }
                    } else coroutineScope.launch {
                        channel.send(Triple(normalizedFileName, extension, null))
                    }
                }
            }
        }
    }

    // Drops the two trailing "_"-separated parts of a download title and keeps its extension.
    fun originalFileName(title: String): String =
        title.substringBeforeLast("_").substringBeforeLast("_") + ("." + title.substringAfterLast("."))
}
