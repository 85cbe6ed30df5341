package loading

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar

/** A loading spinner: whether it shows, and its colour (none keeps the theme's). */
data class LoadingState(
    val isLoading: Boolean = false,
    val color: Int? = null,
)

/** A loading spinner's rendering: its state, made through [Builder]. */
class LoadingRendering(builder: Builder) {

    val state: LoadingState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also { it.state = state }

    class Builder {
        var state: LoadingState = LoadingState()

        /** Replaces the state with [update] applied to it. */
        fun state(update: (LoadingState) -> LoadingState): Builder = apply { state = update(state) }

        /** Another name of [state]. */
        fun updateState(update: (LoadingState) -> LoadingState): Builder = state(update)

        fun build(): LoadingRendering = LoadingRendering(this)
    }
}

/** Shows [spinner] while the rendering's state loads, in its colour where it has one. */
fun LoadingRendering.applyTo(spinner: ProgressBar) {
    spinner.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    state.color?.let { spinner.indeterminateTintList = ColorStateList.valueOf(it) }
}
