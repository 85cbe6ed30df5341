package app.attachments

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * Takes a photo for the conversation (ActionDispatcher kind 15 makes the file and launches the camera): the
 * photo's [photoUri], who hears the captured URIs, the camera launcher and the handler waiting for the result.
 */
class AttachmentPicker(
    val context: Context,
    val cameraLauncher: ActivityResultLauncher<Uri>,
    val onUrisCaptured: (List<Uri>) -> Unit,
) {
    var photoUri: Uri? = null
    var pendingHandler: Any? = null
}
