package l2

import messaging.ui3.MediaLoadCallback
import og.QuadFunction
import yk.FileSize
import yk.MessageAction

/**
 * A cell's web view action button tapped (its address, size, source and type), handed on to [callback] ([variant] 1:
 * an image cell's, 2: a text cell's).
 */
internal class WebViewActionHandler(private val callback: MediaLoadCallback, private val variant: Int) :
    QuadFunction<String, FileSize, String, MessageAction, Unit> {
    override fun invoke(uri: String, size: FileSize, source: String, type: MessageAction) = callback(uri, size, source, type)
}

/** The shrunk name of [WebViewActionHandler]. */
internal typealias c_2 = WebViewActionHandler
