package app.attachments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import messaging.ui2.FileUpload
import state.mimeType
import java.io.File
import java.util.UUID

/**
 * The conversation screen's launchers of the camera and the document picker, registered on [fragment] as it is made.
 * What the user picked is copied into the app's cache (the uploader sends files) and handed to [onDocumentSelected]
 * (a list of [FileUpload]). The camera (`ActionDispatcher` kind 15, as `AttachmentPicker`) writes its photo into
 * [photoUri]; the photo goes to [pendingHandler] (one [FileUpload]).
 */
class AttachmentIntentLauncher(private val fragment: Fragment) {
    val context: Context get() = fragment.requireContext()
    var onDocumentSelected: ((Any?) -> Any?)? = null
    var photoUri: Uri? = null
    var pendingHandler: Any? = null
    /** Told the URIs the camera is about to write (none once its result is in). */
    var onUrisCaptured: (List<Uri>) -> Unit = {}
    /** Told of a photo taken for the screen made before this one (it kept the photo's URIs). */
    var onEarlierPhotoTaken: () -> Unit = {}

    val galleryLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDocumentsPicked)
    val cameraLauncher: ActivityResultLauncher<Uri> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture(), ::onPhotoTaken)

    private fun onDocumentsPicked(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        val clip = data.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        if (uris.isNotEmpty()) onDocumentSelected?.invoke(uris.map(::copyToCache))
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPhotoTaken(saved: Boolean) {
        val uri = photoUri
        if (uri == null) return if (saved) onEarlierPhotoTaken() else Unit
        onUrisCaptured(emptyList())
        if (saved) (pendingHandler as? (Any?) -> Any?)?.invoke(copyToCache(uri))
    }

    private fun copyToCache(uri: Uri): FileUpload {
        val resolver = context.contentResolver
        val name = (resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment)?.let { File(it).name }?.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment"
        val file = File(File(attachmentsDir(), UUID.randomUUID().toString()).apply { mkdirs() }, name)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // A file the resolver knows no type of (a file: URI) is typed by its name's extension.
        val copy = Uri.fromFile(file)
        return FileUpload(copy.toString(), name, file.length(), resolver.getType(uri) ?: copy.mimeType ?: "application/octet-stream")
    }

    private fun attachmentsDir() = File(context.cacheDir, "attachments").apply { mkdirs() }
}
