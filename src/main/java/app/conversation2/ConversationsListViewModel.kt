/*
 * Holds the conversations list screen state and changes it in response to user actions and chat
 * events from the kit. The state lives in one MutableStateFlow seeded from the settings.
 * handleAction turns screen actions into state changes, coroutines and analytics. handleEvent
 * receives kit events through the listener registered in init and folds them into the state
 * through the repository's state builders. Page loads run through loadConversations, which either
 * marks failure or applies the page and then signals refreshSource, and fetchJob keeps a reconnect
 * or refresh from starting a second load while one is running.
 */
package app.conversation2

import analytics.ClickEvent
import messaging.analytics.MessagingEventReporter
import analytics.ScreenEvent
import analyticsevents.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import conversationkit.ActivityEventReceived
import app.conversation.state.ChatEvent
import app.conversation.state.ConnectionStatus
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ConversationAddedSuccess
import app.conversation.state.ConversationKit
import app.conversation.state.ConversationRemovedSuccess
import app.conversation.state.MessageReceived
import app.conversation.state.MessageUpdated
import app.conversation.state.OperationResult
import eventdata.MessagingEvent
import eventdata.NewConversationClicked
import eventdata.NewConversationSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadMoreStatus
import messagingevents.MessagingEventDispatcher
import app.model.ActivityDataType
import app.model.Conversation
import app.model.ConversationPage
import app.model.User
import repository.ConversationsListRepository as Dispatcher
import wiring.UserLoader
import app.messaging.OpenConversationRegistry
import screentracking.VisibleScreen
import settings.ConversationSettings
import time.toTimestamp
import java.util.Date
import java.util.UUID

/**
 * messagingSettings is read only to seed the initial state; the other dependencies are kept for
 * the view model's lifetime.
 */
internal class ConversationsListViewModel(
    messagingSettings: ConversationSettings,
    private val conversationKit: ConversationKit,
    val repository: Dispatcher,
    private val visibleScreenTracker: OpenConversationRegistry,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: MessagingEventReporter,
) : ViewModel() {

    /**
     * Holds the last load started by a Refresh in the second state or by a realtime reconnect, so
     * that either path can skip while that load is still active.
     */
    private var fetchJob: Job? = null
    /**
     * A rendezvous channel, so each send suspends until a collector of refreshSource takes the
     * value, and receiveAsFlow hands each value to only one collector.
     */
    private val refreshSignal: Channel<ConversationsRefreshed> = Channel()
    val refreshSource = refreshSignal.receiveAsFlow()
    /**
     * Starts as SUCCESS with its header fields taken from the settings; rows arrive only when
     * applyConversations or a repository builder replaces the state.
     */
    private val stateHolder: MutableStateFlow<ConversationsListScreenState> = MutableStateFlow(
        ConversationsListScreenState(
            title = messagingSettings.title,
            description = messagingSettings.description,
            logoUrl = messagingSettings.logoUrl,
            isMultiConvoEnabled = messagingSettings.multiConversationsEnabled,
            canUserCreateMoreConversations = messagingSettings.canUserCreateMoreConversations,
            conversationsListState = ConversationsListState.SUCCESS,
        )
    )

    /**
     * This is the holder itself, so state.value always reflects the last update written through
     * stateHolder, and the action guards read it directly.
     */
    val state = stateHolder

    /** Where the list tells its fragment to open a conversation (one the user created) or to ask for a permission. */
    val conversationEventsFlow: Channel<ViewEvent> = Channel(Channel.BUFFERED)

    /** The kit, as the list's refresh body calls it. */
    val client get() = repository.client

    /** The kit session the list belongs to. */
    val session: ConversationKit get() = conversationKit

    /**
     * Kept in a field so that the same lambda instance is passed to register in init and to
     * unregister in onCleared. Each event is handled in its own coroutine in viewModelScope.
     */
    private val connectionListener: (ChatEvent) -> Unit = { event ->
        viewModelScope.launch {
            handleEvent(event)
        }
    }

    init {
        viewModelScope.launch {
            loadConversation()
        }

        viewModelScope.launch(block = ViewModelCoroutine(this, 1))
        // The list's own realtime connection: its messages, activities and connection status reach handleEvent.
        viewModelScope.launch(block = ViewModelCoroutine(this, 2))
        // The list asks for the notification permission (its fragment's StateEmitter kind 1), then reloads its first page.
        viewModelScope.launch(block = ViewModelFlowCollector(this, 1))

        // Registered after the start coroutines are launched, so kit events from this point on
        // reach handleEvent.
        conversationKit.registerConnectionListener(connectionListener)
    }

    /**
     * Returns the kit's current user, or null when there is none; the companion load and the
     * MessageReceived branch both depend on that null.
     */
    suspend fun loadConversation(): User? {
        return conversationKit.currentUser()
    }

    /**
     * Removes the exact lambda registered in init, so the kit stops delivering events to this view
     * model once it is cleared.
     */
    override fun onCleared() {
        conversationKit.unregisterConnectionListener(connectionListener)
    }

    private suspend fun loadConversations() {
        when (val result = repository.conversationKit.getConversations()) {
            is OperationResult.Success -> {
                // The success value is read as a page: a non-null nextCursor, for example "c2",
                // gives hasMore true, and a null cursor gives false, which ends load-more.
                val pagination = result.value as ConversationPage
                applyConversations(pagination.conversations, pagination.nextCursor != null)
            }
            is OperationResult.Failure -> {
                // On failure the list moves to FAILED_ENTRY_POINT and returns without signalling
                // refreshSource, so collectors hear only about successful loads.
                stateHolder.update { it.copy(conversationsListState = ConversationsListState.FAILED_ENTRY_POINT) }
                return
            }
        }
        // Suspends until refreshSource is collected, so the job running this load, including
        // fetchJob, stays active until then.
        refreshSignal.send(ConversationsRefreshed)
    }

    suspend fun applyConversations(
        conversations: List<Conversation>,
        hasMore: Boolean,
    ) {
        // Replaces the whole state through the repository builder and always sets SUCCESS,
        // whatever the state was before.
        stateHolder.update {
            repository.withConversations(it, ConversationsListState.SUCCESS, conversations, hasMore)
        }
    }

    fun handleAction(conversationsListScreenActions: ConversationsListActions) {
        when (conversationsListScreenActions) {
            is CreateConversation -> {
                // The loading state is set before the create coroutine starts, so the screen shows
                // it at once; CreateConversationHandled later returns it to IDLE.
                stateHolder.update { repository.withCreateConversationLoading(state = it) }
                viewModelScope.launch(block = ViewModelCoroutine(this, 0))
                trackEvent(ClickEvent.NEW_CONVERSATION)
                val data = NewConversationClicked(NewConversationSource.CONVERSATION_LIST)
                // Each click event gets a fresh random id and the current time as its timestamp.
                val id = UUID.randomUUID().toString()
                val timestamp = Date().toTimestamp()
                messagingEventDispatcher.onEvent(MessagingEvent(id, timestamp, data))
            }

            is CreateConversationHandled -> {
                stateHolder.update { it.copy(createConversationState = CreateConversationState.IDLE) }
            }

            is LoadMoreConversations -> {
                // Skips when there are no more pages, a load-more is running or a previous one
                // failed; FAILED clears only through LoadMoreStatusDismissed.
                if (state.value.shouldLoadMore && state.value.loadMoreStatus != LoadMoreStatus.FAILED &&
                    state.value.loadMoreStatus != LoadMoreStatus.LOADING
                ) {
                    // LOADING is written both to the state and into the rows through
                    // withLoadMoreStatus, and because it is written before the collector starts, a
                    // second LoadMoreConversations fails the guard above.
                    stateHolder.update {
                        val loadMoreStatus = LoadMoreStatus.LOADING
                        it.copy(
                            conversations = repository.withLoadMoreStatus(it.conversations, loadMoreStatus, it.messagingTheme),
                            loadMoreStatus = loadMoreStatus,
                        )
                    }
                    viewModelScope.launch(block = ViewModelFlowCollector(this, 0))
                }
            }

            is Refresh -> {
                // Branches follow the declaration order of ConversationsListState
                when (state.value.conversationsListState.ordinal) {
                    // In the second state a load starts with no fetchJob check and is not stored;
                    // every other ordinal does nothing.
                    1 -> viewModelScope.launch { loadConversations() }
                    2 -> {
                        val job = fetchJob
                        if (job == null || job.isCompleted) {
                            fetchJob = viewModelScope.launch { loadConversations() }
                        }
                    }
                }
            }

            is LoadMoreStatusDismissed -> {
                stateHolder.update { it.copy(loadMoreStatus = LoadMoreStatus.NONE) }
            }

            NewMessageIndicatorDismissed -> {
                // Only the author avatar is cleared; receivedMessageUnreadCount keeps its last
                // value.
                stateHolder.update { it.copy(receivedMessageAuthor = null) }
            }

            is ScreenShown -> trackEvent(ScreenEvent.CONVERSATIONS_LIST_SHOWN)
        }
    }

    fun logEvent(event: AnalyticsEvent) = trackEvent(event)

    /**
     * Each event is sent in its own coroutine, so callers such as handleAction never suspend on
     * analytics.
     */
    fun trackEvent(event: AnalyticsEvent) {
        viewModelScope.launch {
            analyticsProcessor.sendEvent(event)
        }
    }

    /**
     * Only the listed event types change state; every other ChatEvent is ignored.
     */
    suspend fun handleEvent(event: ChatEvent) {
        when (event) {
            is MessageUpdated -> {
                stateHolder.update {
                    repository.updateConversation(event.conversationId, event.message, it)
                }
            }

            is MessageReceived -> {
                // A message in a conversation the list has not loaded: the loader fetches it and adds its row.
                if (repository.conversationCache.cache[event.conversationId] == null) {
                    // The load runs inside update's lambda, which MutableStateFlow.update may run
                    // again if another update lands first. The early return skips the author and
                    // indicator steps below.
                    stateHolder.update { UserLoader(repository, event.conversationId, it, event.message, false, false).load() }
                    return
                }
                val user = loadConversation()
                // False when there is no current user. With user id "u1" and author id "u2" it is
                // true, and with matching ids it is false.
                val isFromOtherUser = user != null && event.message.author.userId != user.id
                stateHolder.update {
                    var current = it
                    // The new-message indicator is set only while the list screen is visible. Its
                    // count is the repository's stored unread count plus one, so 2 stored shows 3.
                    if (visibleScreenTracker.visibleScreens.contains(VisibleScreen.CONVERSATIONS_LIST)) {
                        current = current.copy(
                            receivedMessageAuthor = event.message.author.avatarUrl,
                            receivedMessageUnreadCount = repository.getUnreadCount(event.conversationId) + 1,
                        )
                    }
                    repository.updateConversation(event.conversationId, event.message, current, isFromOtherUser)
                }
            }

            is ConnectionStatusChanged -> {
                // The status is stored before the check, so state.value below already holds it.
                stateHolder.update { it.copy(connectionStatus = event.connectionStatus) }
                val loadingState = state.value.conversationsListState
                // Reloads only on CONNECTED_REALTIME, only outside LOADING and FAILED_ENTRY_POINT,
                // and only when no earlier fetchJob is still running.
                if (event.connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
                    loadingState != ConversationsListState.LOADING &&
                    loadingState != ConversationsListState.FAILED_ENTRY_POINT
                ) {
                    val job = fetchJob
                    if (job == null || job.isCompleted) {
                        fetchJob = viewModelScope.launch { loadConversations() }
                    }
                }
            }

            is ConversationAddedSuccess -> {
                stateHolder.update { repository.addConversation(event.conversation, it) }
            }

            is ConversationRemovedSuccess -> {
                stateHolder.update { repository.removeConversation(event.conversationId, it) }
            }

            is ActivityEventReceived -> {
                val activityData = event.activityData
                // Only CONVERSATION_READ activities change state, and they mark that one
                // conversation as read; other activity types are ignored.
                if (activityData.type == ActivityDataType.CONVERSATION_READ) {
                    stateHolder.update { repository.markConversationRead(activityData.conversationId, it) }
                }
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * The first page's load, as the list's start body calls it. In a new run the kit has no user yet: it first
         * restores the one kept from an earlier run (the kit's persisted-user check), so that user's conversations load;
         * the kit refused the list's connect (kind 2) that came before it, so the list connects again.
         */
        @JvmStatic
        suspend fun loadConversations(viewModel: ConversationsListViewModel) {
            // When a user already exists, neither call runs and only the page load happens.
            if (viewModel.loadConversation() == null) {
                viewModel.session.checkConnection()
                viewModel.client.refresh()
            }
            viewModel.loadConversations()
        }
    }
}
