/*
 * File dispatch request that carries only a conversation id, without a file list.
 */
package messaging.ui2

import dispatch.FileDispatchDescriptor

data class UploadFilesForRestoredUris(val conversationId: String) : FileDispatchDescriptor()
