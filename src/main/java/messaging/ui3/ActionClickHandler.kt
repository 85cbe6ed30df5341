/*
 * Turns an action-button click into a send on the MessageSink. The source string is parsed into a
 * UrlSource, and that is sent together with the uri, the action and a false flag. The variant
 * value does not change the outcome.
 */
package messaging.ui3

import d8.BaseViewHolder
import kotlin.Unit
import og.SuspendFunction
import app.messaging.MessageSink
import messaging.screen.UrlSource
import yk.MessageAction

// The view holder is accepted but not kept.
internal class ActionClickHandler(
    viewHolder: BaseViewHolder,
    private val messageSink: MessageSink,
    private val variant: Int
) :
    SuspendFunction<String, String, MessageAction, Unit> {
    override fun invoke(uri: String, source: String, sourceType: MessageAction) {
        // Both variants forward the same call.
        when (variant) {
            // If UrlSource.parse returns null for the source, the click does nothing and no send
            // is made.
            0 -> UrlSource.parse(source)?.let { urlSource ->
                messageSink.send(uri, urlSource, false, sourceType)
            }
            else -> UrlSource.parse(source)?.let { urlSource ->
                messageSink.send(uri, urlSource, false, sourceType)
            }
        }
    }
}
