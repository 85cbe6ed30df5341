package app.cases

import android.net.Uri
import android.webkit.MimeTypeMap
import messaging.ui2.FileUpload
import java.io.File

/** Attachments as the conversation's uploads. */
object Attachments {
    /** The file at the file [uri] as an upload: its name, size and (by its extension) type. */
    fun fromUri(uri: Uri): FileUpload {
        val file = File(requireNotNull(uri.path))
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        return FileUpload(uri.toString(), file.name, file.length(), type ?: "application/octet-stream")
    }
}
