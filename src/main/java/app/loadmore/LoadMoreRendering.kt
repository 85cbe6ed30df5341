package app.loadmore

/** What the load-more entry shows: a spinner while LOADING, a tap-to-retry text when FAILED (the log's load status). */
typealias LoadMoreStatus = app.messagelog.LoadMoreStatus

/**
 * The load-more entry's state: the retry text (none keeps the view's default), its colour, the
 * spinner's colour and the status.
 */
data class LoadMoreState(
    val text: String? = null,
    val textColor: Int? = null,
    val indicatorColor: Int? = null,
    val status: LoadMoreStatus = LoadMoreStatus.NONE,
)

/** The load-more entry's rendering: its state and what a tap on a failed load does. */
class LoadMoreRendering(builder: Builder) {

    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val state: LoadMoreState = builder.state

    constructor() : this(Builder())

    /** From the shared two-slot builder: primary is the retry tap, secondary the state. */
    @Suppress("UNCHECKED_CAST")
    constructor(channel: app.builders.ReplyChannel) : this(Builder().apply {
        onRetryClicked = channel.primary as () -> Unit
        state = channel.secondary as LoadMoreState
    })

    fun toBuilder(): Builder = Builder().also {
        it.onRetryClicked = onRetryClicked
        it.state = state
    }

    class Builder {
        var onRetryClicked: () -> Unit = {}
        var state: LoadMoreState = LoadMoreState()

        fun onRetryClicked(callback: () -> Unit): Builder = apply { onRetryClicked = callback }

        fun state(update: (LoadMoreState) -> LoadMoreState): Builder = apply { state = update(state) }

        fun build(): LoadMoreRendering = LoadMoreRendering(this)
    }
}
