/*
 * Describes a file to upload by uri, name, size and MIME type, and is not @Serializable.
 */
package app.conversation.dto

internal data class UploadDto(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
) {
    override fun toString(): String =
        "Upload(uri=$uri, name=$name, size=$size, mimeType=$mimeType)"
}
