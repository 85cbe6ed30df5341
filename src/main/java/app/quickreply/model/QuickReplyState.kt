package app.quickreply.model

/**
 * The quick replies under a message: the options' text colour and background colour (a missing
 * colour keeps the theme's) and the options, in order.
 */
data class QuickReplyState(
    val color: Int? = null,
    val backgroundColor: Int? = null,
    val options: List<QuickReplyOption> = emptyList(),
)
