package app.quickreply.viewmodel

import theme.QuickReplyTheme

/**
 * The article screen's state: the pages gone through ([options], the last one is gone back to
 * first), the page shown ([url]) and the theme. [QuickReplyState] is the opening one,
 * [NavigatingState] a page being opened, [DisplayedState] a page shown.
 */
sealed class QuickReplyViewState {
    abstract val options: List<String>
    abstract val url: String
    abstract val theme: QuickReplyTheme

    /** The pages that can still be gone back to. */
    val actions: List<String> get() = options
}

/** The same kind of state with these values (an extension: the kinds' own data-class copies stand beside it). */
fun QuickReplyViewState.copy(options: List<String>, url: String, theme: QuickReplyTheme): QuickReplyViewState = when (this) {
    is QuickReplyState -> QuickReplyState(options, url, theme)
    is NavigatingState -> NavigatingState(options, url, theme)
    is DisplayedState -> DisplayedState(options, url, theme)
}

data class QuickReplyState(override val options: List<String>, override val url: String, override val theme: QuickReplyTheme) : QuickReplyViewState()
data class NavigatingState(override val options: List<String>, override val url: String, override val theme: QuickReplyTheme) : QuickReplyViewState()
data class DisplayedState(override val options: List<String>, override val url: String, override val theme: QuickReplyTheme) : QuickReplyViewState()

/** What the article screen's view asks of its view model. */
sealed class QuickReplyAction

/** The view's plain requests: close, page loaded, reopen the page, refresh. */
sealed class QuickReplyEvent : QuickReplyAction() {
    object Dismiss : QuickReplyEvent()
    object Submit : QuickReplyEvent()
    object OpenUrl : QuickReplyEvent()
    object Refresh : QuickReplyEvent()

    companion object {
        /** Reloading the page shown, once a link was sent away while pages remain. */
        val RESET: QuickReplyEvent get() = Refresh
    }
}

/** Open a link. */
data class LoadUrlAction(val url: String) : QuickReplyAction()

/** The theme changed. */
data class RefreshThemeAction(val theme: QuickReplyTheme) : QuickReplyAction()

/** An attachment (its address) the user opened. */
data class Attachment(val url: String)

data class OpenAttachmentAction(val attachment: Attachment) : QuickReplyAction()

/** Effect: send this text (a link the kit can't open) to the conversation. */
data class SendTextRequest(val text: String)
