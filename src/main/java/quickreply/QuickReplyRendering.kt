package quickreply

import app.quickreply.model.QuickReplyOption

/** Another name of the quick replies' state. */
typealias QuickReplyState = app.quickreply.model.QuickReplyState

/** Quick replies' rendering: their state and what choosing an option does. */
class QuickReplyRendering(builder: Builder) {

    val onOptionSelected: ((QuickReplyOption) -> Unit)? = builder.onOptionSelected
    val state: QuickReplyState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.onOptionSelected = onOptionSelected
        it.state = state
    }

    class Builder {
        var onOptionSelected: ((QuickReplyOption) -> Unit)? = null
        var state: QuickReplyState = QuickReplyState()

        fun onOptionSelected(callback: (QuickReplyOption) -> Unit): Builder = apply { onOptionSelected = callback }

        fun state(update: (QuickReplyState) -> QuickReplyState): Builder = apply { state = update(state) }

        fun build(): QuickReplyRendering = QuickReplyRendering(this)
    }
}
