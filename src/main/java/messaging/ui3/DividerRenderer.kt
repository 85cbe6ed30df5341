/*
 * Puts the theme's text into a divider. With variant 0, a DividerRendering is rebuilt through its
 * builder, and its state is passed to a second instance created with variant 1. That instance
 * copies the DividerState with the theme's text and the three colours of the held dividerState.
 */
package messaging.ui3

import vn.DividerRendering
import vn.DividerState
import lm.DividerTheme

// Variant 0 updates the divider rendering; any other variant updates the divider state.
class DividerRenderer(
    private val theme: DividerTheme,
    private val dividerState: DividerState,
    private val variant: Int
) :
    Function1<Any, Any> {

    override fun invoke(input: Any): Any =
        when (variant) {
            0 -> {
                val dividerRendering = input as DividerRendering
                val builder = DividerRendering.Builder()
                builder.state = dividerRendering.state
                // The nested instance uses variant 1 so that the else branch does the copy. The
                // cast throws ClassCastException if the builder's state is not a DividerState.
                builder.state = DividerRenderer(theme, dividerState, 1)
                    .invoke(builder.state as DividerState) as DividerState
                DividerRendering(builder)
            }
            else -> {
                // With variant 1, callers must pass a DividerState, not a DividerRendering, or the
                // cast fails.
                val state = input as DividerState
                state.copy(
                    theme.text,
                    dividerState.primaryColor,
                    dividerState.secondaryColor,
                    dividerState.tertiaryColor
                )
            }
        }
}
