package app.conversation.state

import java.io.File

/** The outcome of a file's upload into a conversation. */
sealed class UploadResult

/** [file] went up into [conversationId]. */
class FileUploadResult(val conversationId: String, val file: File) : UploadResult()
