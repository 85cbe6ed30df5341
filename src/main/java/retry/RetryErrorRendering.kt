package retry

/**
 * What a screen shows when loading failed: a message, a tap-to-retry text and their colours (a
 * missing colour keeps the theme's).
 */
data class RetryErrorState(
    val messageText: String = "",
    val retryText: String = "",
    val messageTextColor: Int? = null,
    val retryTextColor: Int? = null,
) {
    companion object {
        /** The state of a failed load: [message] in [messageTextColor] over the tap-to-retry [retryText]. */
        @JvmStatic
        fun create(message: String, retryText: String, retryTextColor: Int?, messageTextColor: Int?) =
            RetryErrorState(message, retryText, messageTextColor, retryTextColor)
    }
}

/** The retry error's rendering: its state and what a tap on the retry text does. */
class RetryErrorRendering(builder: Builder) {

    val onButtonClicked: (() -> Unit)? = builder.onButtonClicked
    val state: RetryErrorState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.onButtonClicked = onButtonClicked
        it.state = state
    }

    class Builder {
        var onButtonClicked: (() -> Unit)? = null
        var state: RetryErrorState = RetryErrorState()

        fun onButtonClicked(callback: () -> Unit): Builder = apply { onButtonClicked = callback }

        fun updateState(update: (RetryErrorState) -> Any?): Builder = apply { state = update(state) as RetryErrorState }

        fun build(): RetryErrorRendering = RetryErrorRendering(this)
    }
}
