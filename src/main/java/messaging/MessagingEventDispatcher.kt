package messaging

/**
 * Where the article screen reports what the user did with it: closed it, opened a page (whether
 * the page is a stripped excerpt), refreshed it.
 */
interface MessagingEventDispatcher {
    suspend fun onClosed()

    suspend fun onPageOpened(url: String, isExcerptStrippedWeb: Boolean)

    suspend fun onRefreshed()
}
