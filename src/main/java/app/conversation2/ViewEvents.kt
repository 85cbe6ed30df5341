package app.conversation2

/** What the conversations list tells its fragment to do beside rendering its state. */
internal sealed interface ViewEvent

/** Notifications need the user's permission (asked from API 33). */
internal object NotificationPermissionNeeded : ViewEvent

/** Open the conversation [conversationId] (the one just created). */
internal data class OpenConversation(val conversationId: String) : ViewEvent
