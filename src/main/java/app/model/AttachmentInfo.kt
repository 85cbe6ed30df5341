package app.model

/** A local file the user picked to send: where it is, its type, display name and size in bytes. */
data class AttachmentInfo(
    val uri: String,
    val mimeType: String,
    val name: String,
    val size: Long,
)
