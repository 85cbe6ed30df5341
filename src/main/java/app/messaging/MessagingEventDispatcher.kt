package app.messaging

import app.events.ArticlePageOpened
import app.events.ArticleViewerClosed
import app.events.ArticleViewerRefreshed

/**
 * Hands the SDK's messaging events (a screen opened, an extension displayed, the connection
 * changed, the article viewer closed/opened a page/refreshed...) to the host app's listener,
 * [onEvent].
 */
class MessagingEventDispatcher(val onEvent: (Any) -> Unit) {
    suspend fun onClosed() = onEvent(ArticleViewerClosed)

    suspend fun onPageOpened(url: String, isExcerptStrippedWeb: Boolean) = onEvent(ArticlePageOpened(url, isExcerptStrippedWeb))

    suspend fun onRefreshed() = onEvent(ArticleViewerRefreshed)

    fun dispatch(event: Any) = onEvent(event)

    companion object {
        /** The dispatchers whose screens are open: one is added as its screen is made, dropped as the screen closes. */
        val registered: MutableSet<MessagingEventDispatcher> = java.util.concurrent.CopyOnWriteArraySet()

        fun unregister(dispatcher: MessagingEventDispatcher) {
            registered.remove(dispatcher)
        }
    }
}
