package button

/**
 * A button: its text, whether it shows a spinner instead (and ignores taps), its background, text
 * and spinner colours (a missing colour keeps the theme's).
 */
data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val loadingColor: Int? = null,
)

/** A button's rendering: its state and what a tap does ([primary]; none ignores taps). */
class ButtonRendering(builder: Builder) {

    val onButtonClicked: (() -> Any?)? = builder.primary
    val state: ButtonState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.primary = onButtonClicked
        it.state = state
    }

    class Builder {
        /** What a tap does. */
        var primary: (() -> Any?)? = null
        var state: ButtonState = ButtonState()

        fun onButtonClicked(callback: () -> Any?): Builder = apply { primary = callback }

        fun updateState(update: (ButtonState) -> Any?): Builder = apply { state = update(state) as ButtonState }

        fun build(): ButtonRendering = ButtonRendering(this)
    }
}
