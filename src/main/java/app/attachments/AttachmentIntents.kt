package app.attachments

import android.content.Intent

/** The intents the conversation screen starts to pick a file to attach. */
interface AttachmentIntents {
    fun documentPickerIntent(): Intent
}

/** Opens any openable document; several may be picked at once. */
class DefaultAttachmentIntents : AttachmentIntents {
    override fun documentPickerIntent(): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType("*/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
}
