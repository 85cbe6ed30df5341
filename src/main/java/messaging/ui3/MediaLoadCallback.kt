/*
 * Forwards a four-argument media callback to EventSink.publish. The uri, size and action are
 * passed on, and the source string is dropped.
 */
package messaging.ui3

import kotlin.Unit
import og.QuadFunction
import app.messaging.EventSink
import yk.FileSize
import yk.MessageAction

internal class MediaLoadCallback(private val callback: EventSink, private val variant: Int) :
QuadFunction<String, FileSize, String, MessageAction, Unit> {
    override fun invoke(uri: String, size: FileSize, source: String, sourceType: MessageAction) {
        // Both variants forward the same call.
        when (variant) {
            0 -> callback.publish(uri, size, sourceType)
            else -> callback.publish(uri, size, sourceType)
        }
    }
}
