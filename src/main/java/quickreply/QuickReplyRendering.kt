package quickreply

import app.quickreply.model.ParamsBuilder
import app.quickreply.model.QuickReplyOption

/** Another name of the quick replies' state. */
typealias QuickReplyState = app.quickreply.model.QuickReplyState

/** Quick replies' rendering: their state and what choosing an option does. */
class QuickReplyRendering(builder: Builder) {

    val onOptionSelected: ((QuickReplyOption) -> Unit)? = builder.onOptionSelected
    val state: QuickReplyState = builder.state

    constructor() : this(Builder())

    /** Built from the quick replies' merged builder (`ParamsBuilder` kind 1): its primary is the option callback, its secondary the state. */
    @Suppress("UNCHECKED_CAST")
    constructor(builder: ParamsBuilder) : this(Builder().also {
        it.onOptionSelected = builder.primary as ((QuickReplyOption) -> Unit)?
        it.state = builder.secondary as QuickReplyState
    })

    /** [onOptionSelected] under the name the screen lambdas read. */
    val callback get() = onOptionSelected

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
