package config

import ui.conversation.extension.ContentState
import ui.conversation.extension.VelveLorConfig
import ui.conversation.extension.VelveLorState

/**
 * Builds a conversation extension's config: what back, retry, refresh, a title from the page,
 * dismiss, a link, a navigation and a close request do (each does nothing until set), and the
 * state (an idle page with no colours, title or address until set).
 */
class Builder {
    var onBackPressed: () -> Unit = {}
    var onRetry: () -> Unit = {}
    var onRefresh: () -> Unit = {}
    var onTitleUpdate: (String?) -> Unit = {}
    var onDismiss: () -> Unit = {}
    var onLinkClicked: (String?) -> Unit = {}
    var onNavigate: () -> Unit = {}
    var onCloseRequest: () -> Unit = {}
    var state: VelveLorState = VelveLorState(
        contentState = ContentState.IDLE,
        iconColor = 0,
        backgroundColor = 0,
        buttonBackgroundColor = 0,
        textColor = 0,
        buttonColor = 0,
        indicatorColor = 0,
        navigationButtonBackgroundColor = 0,
        title = "",
        url = "",
        userAgent = "",
        showBackButton = false,
    )

    fun state(update: (VelveLorState) -> VelveLorState): Builder = apply { state = update(state) }

    fun build(): VelveLorConfig = VelveLorConfig(this)
}
