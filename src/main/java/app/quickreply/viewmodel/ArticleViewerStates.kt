package app.quickreply.viewmodel

import lm.MessagingTheme

/** The article viewer while its article loads: the theme it is drawn in and the pages it can go back to. */
class PendingState(val theme: MessagingTheme, val pending: List<Any?> = emptyList())

/** The article viewer after its article failed to load. */
class FailedState(val theme: MessagingTheme, val pending: List<Any?> = emptyList())

/** The failed state under the name the viewer's rendering uses. */
typealias ArticleStateOwner = FailedState

/** What the article viewer's host handles: its menu, links in the article and the retry button. */
class ArticleViewerArgs(
    val onMenuItemClicked: (Any?) -> Unit = {},
    val shouldOverrideUrl: (String) -> Boolean = { false },
    val onRetryButtonClicked: () -> Unit = {},
)
