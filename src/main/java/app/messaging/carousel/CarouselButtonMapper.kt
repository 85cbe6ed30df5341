/*
 * Turns an article button state, its grid position and an attachment flag into a button rendering
 * with a click dispatcher and a copied state.
 */
package app.messaging.carousel

import app.dispatch.ThunkDispatcher

import button.ButtonRendering

internal class CarouselButtonMapper(
    private val rendering: ArticleButtonState,
    private val rowIndex: Int,
    private val columnIndex: Int,
    private val isAttached: Boolean,
) : (ButtonRendering) -> ButtonRendering {
    override fun invoke(input: ButtonRendering): ButtonRendering {
        // Starting from the input's builder keeps any fields this mapper does not set.
        val builder = input.toBuilder()
        builder.onButtonClicked(ThunkDispatcher(rendering, 28))
        // The fifth state value keeps its default
        builder.updateState { state ->
            state.copy(rendering.text, rendering.value, rowIndex, columnIndex, isAttached = isAttached)
        }
        return ButtonRendering(builder)
    }
}
