package lm

import app.model.ContentPayload
import app.model.Message
import messaging.cells.MessageDirection
import messaging.cells.MessageShape

/** A message as the log's cells show it: from which side, and its bubble's place in its author's run. */
data class MessageItem(val message: Message, val direction: MessageDirection, val bubbleStyle: MessageShape) {
    /** The message's status, as the cells' state updates read it. */
    val payload: ContentPayload get() = message.status

    /** [payload] under the name the screen lambdas read. */
    val status: ContentPayload get() = message.status
}
