package app.actions

import app.model.Message2

/**
 * Action for perfoming an attachment download
 * @param conversationId The id of the current conversation
 * @param message The [Message2] to perform the download for.
 */
internal data class DownloadAttachmentAction(val conversationId: String, val message: Message2) : Action()
