package settings

/**
 * The messaging settings of the integration that the screens and the analytics reporter read: its id, the
 * multi-conversation switches, whether events may be reported (null when the settings do not say), and the
 * title, description and logo the conversations list shows in its header, and whether files may be attached (the settings here
 * carry no switch for it, so they may).
 */
data class ConversationSettings(
    val integrationId: String,
    val multiConversationsEnabled: Boolean = false,
    val canUserCreateMoreConversations: Boolean = false,
    val showsConversationsList: Boolean = false,
    val eventReportingEnabled: Boolean? = null,
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val isAttachmentsEnabled: Boolean = true,
    /** Whether the camera asks for its runtime permission before it opens. */
    val cameraPermissionCheckEnabled: Boolean = true,
    /** What a conversation cache made from these settings starts with (entries, sessions, dates by id). */
    val initialValues: Map<Any, Any> = emptyMap(),
    /** Where the SDK's storages made from these settings keep their values. */
    val storageType: store.StorageType = store.StorageType.BASIC,
    /** Whether the conversation screen shows its user guide (the settings here carry no switch for it). */
    val showUserGuide: Boolean = false,
) {
    /** The key the integration's stored user colours are kept under. */
    val id: String get() = integrationId

    /** Whether leaving a conversation screen opened by [request] goes back to the conversations list, which these settings show. */
    fun isNavigationAllowed(request: String?): Boolean = showsConversationsList
}
