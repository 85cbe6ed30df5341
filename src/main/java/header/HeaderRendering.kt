package header

import builders.ComposeStateUtils

/** A header's menu entries. */
enum class MenuItem { Close, Retry }

/** A header with a back button and a menu: its colours, title and whether the back button shows. */
data class HeaderState(
    val backgroundColor: Int,
    val buttonBackgroundColor: Int,
    val iconColor: Int,
    val buttonColor: Int,
    val showBackButton: Boolean,
    val title: String,
    val textColor: Int,
)

/** The header's rendering, built from the shared builder: its menu's click ([menu]) and [state]. */
@Suppress("UNCHECKED_CAST")
class HeaderRendering(builder: ComposeStateUtils) {
    val menu: ((MenuItem) -> Any?)? = builder.callback as ((MenuItem) -> Any?)?
    val state: HeaderState? = builder.state as HeaderState?
}
