package app.model

/** The conversation-starter settings of an integration: its starter messages, whether they are on and hidden. */
data class SettingsResult(
    val conversationStarters: List<Message>,
    val enabled: Boolean,
    val hidden: Boolean,
)
