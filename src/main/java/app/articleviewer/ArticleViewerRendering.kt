/*
 * Holds the article viewer's state and its three callbacks, copied from a Builder whose defaults
 * do nothing. toBuilder copies all four back, so a caller can change one part and build a new
 * rendering.
 */
package app.articleviewer

import listscreen.ConversationUiState

/** The article viewer's rendering: what it shows, and what its menu, the article's links and its retry button do. */
class ArticleViewerRendering(builder: Builder = Builder()) {
    val state: ConversationUiState = builder.state
    val onMenuItemClicked: (Any?) -> Unit = builder.onMenuItemClicked
    val shouldOverrideUrl: (String) -> Boolean = builder.shouldOverrideUrl
    val onRetryButtonClicked: () -> Unit = builder.onRetryButtonClicked

    fun toBuilder() = Builder().also {
        it.state = state
        it.onMenuItemClicked = onMenuItemClicked
        it.shouldOverrideUrl = shouldOverrideUrl
        it.onRetryButtonClicked = onRetryButtonClicked
    }

    class Builder {
        var state = ConversationUiState()
        var onMenuItemClicked: (Any?) -> Unit = {}
        var shouldOverrideUrl: (String) -> Boolean = { false }
        var onRetryButtonClicked: () -> Unit = {}

        /**
         * The update receives the current state and must return a ConversationUiState, or the cast
         * throws; apply returns the builder for chaining.
         */
        fun updateState(update: (Any?) -> Any?) = apply { state = update(state) as ConversationUiState }
    }
}
