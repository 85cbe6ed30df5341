package l2

import messaging.screen.UrlSource
import messaging.ui3.MediaLoadCallback
import yk.FileSize
import yk.MessageAction

/**
 * A cell's web view action button: its page [uri], in [size], of a message of source type [type], handed on to the
 * log's [callback] as a web view action's ([kind]: 2 for the text cell).
 */
internal class WebViewActionHandler(private val callback: MediaLoadCallback, private val kind: Int) :
    (String, FileSize, MessageAction) -> Unit {
    override fun invoke(uri: String, size: FileSize, type: MessageAction) =
        callback.invoke(uri, size, UrlSource.WEBVIEW_MESSAGE_ACTION.name, type)
}

/** The shrunk name of [WebViewActionHandler]. */
internal typealias c_2 = WebViewActionHandler
