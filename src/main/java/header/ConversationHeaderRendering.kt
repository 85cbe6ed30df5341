package header

import android.net.Uri

/**
 * A conversation screen's header: title, description, logo, the title read out by accessibility
 * services (none reads the title), and the toolbar's, status bar's, title's and description's
 * colours (a missing colour keeps the theme's).
 */
data class ConversationHeaderState(
    val title: String? = null,
    val description: String? = null,
    val logoUrl: Uri? = null,
    val accessibilityTitle: String? = null,
    val toolbarColor: Int? = null,
    val statusBarColor: Int? = null,
    val titleColor: Int? = null,
    val descriptionColor: Int? = null,
)

/** A header's rendering: its state and what its back button does (none hides the button). */
class ConversationHeaderRendering(builder: Builder) {

    val state: ConversationHeaderState = builder.state
    val onBackButtonClicked: (() -> Unit)? = builder.onBackButtonClicked

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.state = state
        it.onBackButtonClicked = onBackButtonClicked
    }

    class Builder {
        var state: ConversationHeaderState = ConversationHeaderState()
        var onBackButtonClicked: (() -> Unit)? = null

        fun state(update: (ConversationHeaderState) -> ConversationHeaderState): Builder =
            apply { state = update(state) }

        fun onBackButtonClicked(callback: (() -> Unit)?): Builder = apply { onBackButtonClicked = callback }

        fun build(): ConversationHeaderRendering = ConversationHeaderRendering(this)
    }
}
