package app.conversationscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ContentStatus
import app.content.ContentType
import app.conversation.ConversationStateManager
import app.conversation.state.ConnectionStatus
import app.conversation.state.ContentEventReceived
import app.conversation.state.ConversationKit
import app.conversation.state.ConversationRefreshed
import app.conversation.state.OperationResult
import app.messagelog.LoadMoreStatus
import app.messagelog.TypingUser
import app.model.Conversation
import app.model.Message
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.ui2.SendActivityData
import messaging.ui2.ShowRetry
import java.util.Date

/** Whether the conversation screen is in front, behind a dialog, or not shown. */
enum class ScreenVisibility { VISIBLE, PARTIALLY_VISIBLE, HIDDEN }

/** What the conversation screen shows, as the store's events change it. */
data class ConversationUiState(
    val conversation: Conversation? = null,
    val messageLog: List<Message> = emptyList(),
    val screenVisibility: ScreenVisibility = ScreenVisibility.VISIBLE,
    val scrollToLatest: Boolean = false,
    val currentUserName: String = "",
    val connectionStatus: ConnectionStatus? = null,
    val newMessageReceived: Boolean = false,
    val typingUser: TypingUser = TypingUser.None,
    val userAccessRevoked: Boolean = false,
    val status: LoadingStatus = LoadingStatus.IDLE,
    val postbackStatuses: Map<String?, PostbackStatus> = emptyMap(),
    val contentStatus: ContentStatus? = null,
)

/** Whether the signed-in user may still use the conversation, shared by the messaging screens. */
class UserAccessFlag {
    @Volatile
    var isRevoked = false
}

/** The conversations on screen now, by id. */
class VisibleScreenTracker {
    val visibleScreens: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    fun isConversationVisible(conversationId: String) = conversationId in visibleScreens
}

/** Where the "new messages" divider goes: after the time the user last read each conversation. */
class NewMessagesDividerHandler {
    private val dates = HashMap<String, Date?>()

    fun updateDivider(conversation: Conversation) {
        dates[conversation.id] = conversation.myself?.lastReadAt
    }

    fun getDividerDate(conversationId: String): Date? = dates[conversationId]
}

/** Builds the message log of a conversation: its messages, oldest first. */
class MessageLogMapper {
    fun map(conversation: Conversation, dividerDate: Date?, typingUser: TypingUser, loadMoreStatus: LoadMoreStatus, currentUserName: String): List<Message> =
        conversation.messages.sortedBy { it.received }
}

/**
 * The conversation screen's view model in its smallest form: the state the store's events change
 * (listener kinds above 5) and the calls they make.
 */
class ConversationViewModel(
    private val conversationKit: ConversationKit,
    val conversationId: String,
    val savedStateHandle: SavedStateHandle = SavedStateHandle(),
    val userAccessFlag: UserAccessFlag = UserAccessFlag(),
    val visibleScreenTracker: VisibleScreenTracker = VisibleScreenTracker(),
    val proactiveMessageId: Int? = null,
) : ViewModel() {
    val newMessagesDividerHandler = NewMessagesDividerHandler()
    val messageLogEntryMapper = MessageLogMapper()
    val uiState = MutableStateFlow(ConversationUiState())
    val screenState get() = uiState
    var refreshJob: Job? = null
    var isUserAccessRevoked = savedStateHandle.get<Boolean>("KEY_USER_ACCESS_REVOKED") ?: false
    var hasRepliedToProactiveMessage = savedStateHandle.get<Boolean>("HAS_REPLIED_TO_PROACTIVE_MESSAGE") ?: false

    fun createUpdatedState(
        current: ConversationUiState,
        conversation: Conversation,
        scrollToLatest: Boolean,
        currentUserName: String,
        composerText: String,
        loadMoreStatus: LoadMoreStatus?,
    ) = current.copy(
        conversation = conversation,
        messageLog = messageLogEntryMapper.map(conversation, newMessagesDividerHandler.getDividerDate(conversation.id), current.typingUser, loadMoreStatus ?: LoadMoreStatus.NONE, currentUserName),
        scrollToLatest = scrollToLatest,
        currentUserName = currentUserName,
    )

    /** Loads the conversation, showing the load while [showLoading]. */
    fun loadConversation(showLoading: Boolean): Job = viewModelScope.launch { load(showLoading) }

    private suspend fun load(showLoading: Boolean) {
        if (showLoading) uiState.update { it.copy(status = LoadingStatus.LOADING) }
        when (val result = conversationKit.getConversation(conversationId)) {
            is OperationResult.Success -> uiState.update { createUpdatedState(it, result.value as Conversation, false, it.currentUserName, "", null).copy(status = LoadingStatus.SUCCESS) }
            is OperationResult.Failure -> uiState.update { it.copy(status = LoadingStatus.FAILED) }
        }
    }

    suspend fun refreshConversation() = load(false)

    fun handleConversationRefreshed(event: ConversationRefreshed) {
        if (event.conversation.id == conversationId) {
            uiState.update { createUpdatedState(it, event.conversation, it.scrollToLatest, it.currentUserName, "", null) }
        }
    }

    fun updateContentStatus(status: ContentStatus, event: ContentEventReceived) {
        if (event.conversationId == conversationId) uiState.update { it.copy(contentStatus = status) }
    }

    /** Content events are counted only while the conversation is on screen. */
    fun trackContentEvent(event: ContentEventReceived, status: ContentStatus, contentType: ContentType) {
        if (visibleScreenTracker.isConversationVisible(event.conversationId)) contentEvents.add(Triple(event.conversationId, status, contentType))
    }

    val contentEvents = ArrayList<Triple<String, ContentStatus, ContentType>>()

    fun updatePostbackStatus(actionId: String?, status: PostbackStatus) {
        uiState.update { it.copy(postbackStatuses = it.postbackStatuses + (actionId to status)) }
    }

    /** Sends the user's activity (such as a read receipt) to the conversation. */
    fun handleAction(action: SendActivityData): Job =
        viewModelScope.launch { conversationKit.sendActivity(action.activityData, action.conversationId) }

    /** Whether the screen offers its retry banner, as the conversation's state manager signals. */
    val showRetry = MutableStateFlow(false)

    private var stateManager: ConversationStateManager? = null

    /**
     * Starts the conversation's retry [manager] with the screen: with retry on, it follows this
     * conversation and the kit's connection; its signals show or hide the retry banner.
     */
    internal fun startRetry(manager: ConversationStateManager): Job = viewModelScope.launch {
        stateManager = manager
        if (manager.isRetryEnabled()) {
            manager.conversationId = conversationId
            manager.conversationKit.addEventListener(manager.stateListener)
        }
        manager.startConversationFlow.collect { showRetry.value = it == ShowRetry }
    }

    override fun onCleared() {
        stateManager?.let { it.conversationKit.removeEventListener(it.stateListener) }
    }
}
