package app.events

/** The messaging event told when the article viewer is closed. */
object ArticleViewerClosed

/** The messaging event told when the article viewer opens a page (an excerpt stripped for the web, or the full page). */
data class ArticlePageOpened(val url: String, val isExcerptStrippedWeb: Boolean)

/** The messaging event told when the article viewer's page is refreshed. */
object ArticleViewerRefreshed

/** The messaging event told when a link of the article viewer is sent to the conversation. */
data class ArticleBrowserClicked(val id: String, val timestamp: Long, val data: ArticleBrowserData)

data class ArticleBrowserData(val url: String)
