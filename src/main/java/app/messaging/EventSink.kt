package app.messaging

import yk.FileSize
import yk.MessageAction

/** Where the message log's cells open a web view action: its page [uri], in [size], of content [type]. */
fun interface EventSink : style.ScreenTypography {
    fun publish(uri: String, size: FileSize, type: MessageAction)
}
