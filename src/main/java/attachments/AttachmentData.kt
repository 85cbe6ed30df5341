package attachments

/** An article attachment as the help centre sends it. */
data class AttachmentData(val id: Long, val fileName: String, val contentType: String, val size: Long?, val url: String)
