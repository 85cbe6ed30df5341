package app.model

/** A file the user is uploading: its local [uri], [name], [size] in bytes and [mimeType]. */
data class FileUploadContent(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String,
) : BaseContent(ContentType.FILE)
