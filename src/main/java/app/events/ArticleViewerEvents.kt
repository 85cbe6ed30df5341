package app.events

/** The messaging event told when the article viewer is closed. */
object ArticleViewerClosed

/** The messaging event told when the article viewer opens a page (an excerpt stripped for the web, or the full page). */
data class ArticlePageOpened(val url: String, val isExcerptStrippedWeb: Boolean)

/** The messaging event told when the article viewer's page is refreshed. */
object ArticleViewerRefreshed
