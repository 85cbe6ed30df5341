package app.conversation.state

/**
 * What the host app gives the kit when it starts: the messaging integration it talks to. The
 * repositories read the same id as [appId].
 */
data class ConversationKitSettings(val integrationId: String) {
    val appId: String get() = integrationId
}
