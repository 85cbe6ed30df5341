package vn

/**
 * A messages divider: its text (a date, or "new messages"), the colour of the line beside the text
 * (primary), the text's colour (secondary) and its text appearance style (tertiary). A missing
 * value keeps the view's own.
 */
data class DividerState(
    val text: String = "",
    val primaryColor: Int? = null,
    val secondaryColor: Int? = null,
    val tertiaryColor: Int? = null,
)

/** A messages divider's rendering: its state, made through [Builder]. */
class DividerRendering(builder: Builder) {

    val state: DividerState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also { it.state = state }

    class Builder {
        var state: DividerState = DividerState()

        fun state(update: (DividerState) -> DividerState): Builder = apply { state = update(state) }

        fun build(): DividerRendering = DividerRendering(this)
    }
}

/** The shrunk name of [DividerState]. */
typealias b_2 = DividerState
