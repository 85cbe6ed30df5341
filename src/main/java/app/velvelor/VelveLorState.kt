package app.velvelor

/**
 * The conversation-extension sheet's state: the back stack of pages ([items]), the page shown
 * ([url]), the sheet size asked for, the display mode and the typed text. Its kinds say where the
 * page stands: just opened or gone back to, loading, text cleared, or submitted (fully loaded).
 * [copy] keeps the kind and changes only the mode or the text.
 */
sealed class VelveLorState {
    abstract val items: List<String>
    abstract val url: String
    abstract val size: String
    abstract val mode: DisplayMode
    abstract val text: String

    fun copy(mode: DisplayMode = this.mode, text: String = this.text): VelveLorState = when (this) {
        is Initial -> Initial(items, url, size, mode, text)
        is Loading -> Loading(items, url, size, mode, text)
        is Cleared -> Cleared(items, url, size, mode, text)
        is Submitted -> Submitted(items, url, size, mode, text)
    }

    data class Initial(override val items: List<String>, override val url: String, override val size: String, override val mode: DisplayMode, override val text: String) : VelveLorState()
    data class Loading(override val items: List<String>, override val url: String, override val size: String, override val mode: DisplayMode, override val text: String) : VelveLorState()
    data class Cleared(override val items: List<String>, override val url: String, override val size: String, override val mode: DisplayMode, override val text: String) : VelveLorState()
    data class Submitted(override val items: List<String>, override val url: String, override val size: String, override val mode: DisplayMode, override val text: String) : VelveLorState()
}

/** How the sheet shows its page; the sheet opens in [INITIAL]. */
enum class DisplayMode {
    INITIAL,
}

/** What the sheet's view asks of its view model. */
sealed class VelveLorAction {
    /** Go back a page, or close the sheet when there is none. */
    object Back : VelveLorAction()
    data class Select(val mode: DisplayMode) : VelveLorAction()
    data class Load(val url: String) : VelveLorAction()
    data class Text(val text: String?) : VelveLorAction()
    object Clear : VelveLorAction()
    /** The page finished loading. */
    object Submit : VelveLorAction()
    object Retry : VelveLorAction()
    /** Reload the page shown. */
    object Reset : VelveLorAction()
    data class OpenUrl(val url: String) : VelveLorAction()
}

/** One-off effects for the sheet's view: close the sheet, or retry loading. */
sealed class VelveLorEffect {
    object Close : VelveLorEffect()
    object Retry : VelveLorEffect()
}

/**
 * Where the extension was opened from (the launch argument's value); only surveys are told apart,
 * as they send no analytics and no displayed event.
 */
enum class ConversationSource {
    SURVEY;

    companion object {
        /** The source named by [value] (any case), or null for any other source. */
        fun fromString(value: String): ConversationSource? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
