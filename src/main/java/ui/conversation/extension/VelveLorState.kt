/*
 * Holds the immutable display settings for the extension view: content state, colours, title, URL,
 * user agent and back-button visibility.
 */
package ui.conversation.extension

public data class VelveLorState(
    val contentState: ContentState,
    val iconColor: Int,
    val backgroundColor: Int,
    val buttonBackgroundColor: Int,
    val textColor: Int,
    val buttonColor: Int,
    val indicatorColor: Int,
    val navigationButtonBackgroundColor: Int,
    val focusedStateBorderColor: Int = 0,
    val title: String,
    val url: String,
    val userAgent: String,
    val showBackButton: Boolean,
)
