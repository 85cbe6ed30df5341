package app.actions

import java.io.File

/**
 * Action to open an attachment from a file.
 * @param file The file that will be opened
 * @param conversationId The conversation id
 */
internal data class OpenAttachmentFromFile(val file: File, val conversationId: String) :
    ConversationEvent()
