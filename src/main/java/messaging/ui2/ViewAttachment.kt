/*
 * File dispatch request that carries one message, with no conversation id or file list.
 */
package messaging.ui2

import dispatch.FileDispatchDescriptor
import app.model.Message2

data class ViewAttachment(val message: Message2) : FileDispatchDescriptor()
