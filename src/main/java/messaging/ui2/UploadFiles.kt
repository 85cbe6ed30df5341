/*
 * File dispatch request to upload the listed files into one conversation.
 */
package messaging.ui2

import dispatch.FileDispatchDescriptor

data class UploadFiles(
    val uploads: List<FileUpload>,
    val conversationId: String,
) : FileDispatchDescriptor()
