/*
 * Takes URI requests raised by messages and forwards them to the fragment's conversation screen,
 * each with a deferred action to run. publish attaches a DeferredAction for web content, and send
 * attaches an OpenMediaAction for media. When the screen is null, handleUri is reached only
 * through a safe call, so the request is dropped.
 */
package messaging.ui2

import actions.FileSize
import actions.MessageAction
import common.Constants
import messaging.screen.UrlSource
import app.messaging.EventSink
import app.messaging.MessageSink

class MessageActionListener2(private val fragment: ConversationFragment) :
    MessageSink, EventSink {

    override fun publish(uri: String, size: FileSize, type: MessageAction) {
        val source = UrlSource.WEBVIEW_MESSAGE_ACTION
        val screen = fragment.conversationScreen
        if (screen == null) {
            Constants.level
        }
        screen?.handleUri(
            uri,
            source,
            DeferredAction(type, fragment, size, uri),
        )
    }

    override fun send(
        uri: String,
        source: UrlSource,
        showFullscreen: Boolean,
        sourceType: MessageAction,
    ) {
        val screen = fragment.conversationScreen
        if (screen == null) {
            Constants.level
        }
        screen?.handleUri(
            uri,
            source,
            OpenMediaAction(source, fragment, uri, showFullscreen, sourceType),
        )
    }
}
