package messaging

/** The conversation screen on display, showing the conversation [conversationId]. */
data class VisibleScreen(val conversationId: String) : screentracking.VisibleScreen
