/*
 * Holds one immutable snapshot of everything the conversation screen shows, from header text and
 * theme to the message log, composer, permission flags, banners and scroll requests. Every
 * property has a default, so the no-argument constructor yields the initial state. Because it is a
 * data class, a new state can be made with copy by changing only some fields, and equality
 * compares all properties.
 */
package messaging.ui2

import app.conversation.state.ConnectionStatus
import app.model.Conversation
import banner.NoWaitTimeBanner
import banner.WaitTimeBannerType
import messaging.interactor.ui.LoadMoreStatus
import messaging.interactor.ui.MessagingTheme
import messaging.interactor.ui.NoTypingUser

/**
 * Nullable properties such as conversation, connectionStatus, authorizationToken, currentUserId
 * and contentStatus stay null until a value is supplied. The two maps default to LinkedHashMap,
 * which keeps keys in insertion order. They are typed as read-only Map, so changing them means
 * passing a new map through copy.
 */
data class ConversationScreenState(
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val toolbarImageUrl: String = "",
    val messageLog: List<StateEntry> = emptyList(),
    val conversation: Conversation? = null,
    val blockChatInput: Boolean = false,
    val connectionStatus: ConnectionStatus? = null,
    val gallerySupported: Boolean = true,
    val cameraSupported: Boolean = true,
    val composerText: String = "",
    val mapOfDisplayedForms: Map<String, Boolean> = LinkedHashMap(),
    val typingUser: app.messagelog.TypingUser = NoTypingUser,
    val showDeniedPermission: Boolean = false,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val shouldAnnounceMessage: Boolean = false,
    val shouldSeeLatestViewVisible: Boolean = false,
    val isAttachmentsEnabled: Boolean = false,
    val status: ScreenStatus = ScreenStatus.IDLE,
    val scrollToTheBottom: Boolean = false,
    val mapOfDisplayedPostbackStatuses: Map<String, MessageStatus> = LinkedHashMap(),
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val authorizationToken: String? = null,
    val waitTimeBannerType: WaitTimeBannerType = NoWaitTimeBanner,
    val isFormFocused: Boolean = false,
    val accessibilityTitle: String = "",
    val isInitialLoad: Boolean = false,
    val showComposer: Boolean = true,
    val currentUserId: String? = null,
    val showUploadError: Boolean = false,
    val screenVisibility: app.conversationscreen.ScreenVisibility = app.conversationscreen.ScreenVisibility.VISIBLE,
    val scrollToLatest: Boolean = false,
    val currentUserName: String = "",
    val newMessageReceived: Boolean = false,
    val userAccessRevoked: Boolean = false,
    val contentStatus: app.content.ContentStatus? = null,
    val hasCameraPermission: Boolean = false,
    val isCameraAvailable: Boolean = false,
    val shouldShowUserGuide: Boolean = false,
) {
    /** [messagingTheme] under the name the retry-error mappings read. */
    val colorTheme get() = messagingTheme
}
