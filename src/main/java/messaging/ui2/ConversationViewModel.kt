/*
 * Drives the conversation screen by holding one MutableStateFlow of ConversationScreenState that
 * the fragment reads, filling it by loading or creating a conversation through
 * ConversationScreenRepository, and turning each ConversationScreenAction into a repository call
 * or a direct state edit. The init block reports the opening, registers listeners on the
 * repository's conversation kit, starts the first load and launches refresh, notification-clearing
 * and observation coroutines. onCleared removes those listeners again. Saved-state entries restore
 * the conversation id, notification id and proactive flags when the view model is recreated, and
 * loadConversation writes the resolved id back. Sends run in the injected sdkCoroutineScope, so
 * clearing the view model, which cancels viewModelScope, does not cancel them.
 */
package messaging.ui2

import action.ConversationScreenAction
import action.ConversationUtils
import messaging.analytics.MessagingEventReporter
import messaging.analytics.onConversationScreenOpened
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.ConversationStateManager
import com.allwin.R
import dispatch.MessagingEventDispatcher
import messaging.conversations.ConversationCache
import app.events.ConversationOpened
import events.PostbackClicked
import events.PostbackEventData
import java.util.Date
import java.util.UUID
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ConversationKitEventListener
import app.conversation.state.ConversationKitResult
import app.conversation.state.UploadFileResourceProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import mapping.MessageLogEntryMapper
import app.model.Conversation
import app.model.Message
import app.model.FileUploadContent
import app.model.TextContent
import app.model.BaseContent
import messaging.screen.ConversationScreenRequest
import app.messaging.OpenConversationRegistry
import repository.ConversationScreenRepository
import repository.notificationId
import repository.referralNotificationId
import session.ConversationSession
import app.messaging.Messaging
import settings.ConversationSettings
import state.LoadMoreStatus
import state.UploadFile
import util.TimeUtils
import title.ConversationTitleProvider
import triggers.ProactiveEvent
import waittime.WaitTimeBannerState

/**
 * ViewModel for the conversation screen.
 */
internal class ConversationViewModel constructor(
    private val messagingSettings: ConversationSettings,
    val messageLogEntryMapper: MessageLogEntryMapper,
    val newMessagesDividerHandler: ConversationCache,
    val savedStateHandle: SavedStateHandle,
    val visibleScreenTracker: OpenConversationRegistry,
    private val sdkCoroutineScope: CoroutineScope,
    private val uploadFileResourceProvider: UploadFileResourceProvider,
    val conversationScreenRepository: ConversationScreenRepository,
    private val conversationTypingEvents: MessageLogEntryMapper,
    private val conversationTitleProvider: ConversationTitleProvider,
    private val waitTimeBannerService: ConversationStateManager,
    val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: MessagingEventReporter
) : ViewModel(), app.screen.ConversationViewModel {

    /**
     * The running loadConversation job; loadScreen cancels it before launching another, so two
     * loads do not race to write _uiState.
     */
    private var uiStateFlowJob: Job? = null

    /**
     * Rendezvous channel with no buffer: a send suspends until a collector of screenEffects takes
     * the item, and each item reaches only one collector.
     */
    private val screenEffectChannel = Channel<Any>()
    /** The screen's effects, as the screen's coroutines send to it. */
    val events: kotlinx.coroutines.channels.SendChannel<Any> get() = screenEffectChannel

    /**
     * Interleaves the screen's effects with the wait-time banner's effects in arrival order; two
     * collectors would split the channel's items between them.
     */
    val screenEffects: Flow<Any> =
        merge(screenEffectChannel.receiveAsFlow(), waitTimeBannerService.bannerEffects)

    /**
     * A var because loadConversation replaces it with the resolved conversation's id; null when
     * the key is absent, in which case getOrCreateConversation picks the conversation.
     */
    var conversationId: String? =
        savedStateHandle.getLiveData<String>("ConversationFragment.ARG_CONVERSATION_ID").value

    /**
     * Read once at construction; null when the key is absent from the saved state.
     */
    val notificationId: Int? = savedStateHandle.getLiveData<Int>("NOTIFICATION_ID").value

    /**
     * Null when the key is absent; loadConversation treats null as false.
     */
    private val shouldStartDefaultConversation: Boolean? =
        savedStateHandle.getLiveData<Boolean>("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION").value

    /**
     * Stored as a JSON string and decoded with kotlinx.serialization; a missing key skips decoding
     * and yields null.
     */
    private val navigationLogic: ConversationScreenRequest? =
        savedStateHandle.getLiveData<String>("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC").value
            ?.let { navigationString ->
                try {
                    Json.decodeFromString(ConversationScreenRequest.serializer(), navigationString)
                } catch (e: Exception) {
                    // Any decoding error yields null, so a malformed string is handled the same as
                    // no request.
                    null
                }
            }

    /**
     * Read once at construction, with false for a missing or null entry; assigning the var later
     * does not write the saved-state entry.
     */
    var hasSentProactiveReferralData: Boolean =
        savedStateHandle.getLiveData("HAS_SENT_PROACTIVE_REFERRAL_DATA", false).value ?: false
    /**
     * Same read rule: false when the entry is missing or null.
     */
    var hasRepliedToProactiveMessage: Boolean =
        savedStateHandle.getLiveData("HAS_REPLIED_TO_PROACTIVE_MESSAGE", false).value ?: false

    /**
     * Copied into the repository during init, so it has to be read before the init block runs.
     */
    var isUserAccessRevoked: Boolean =
        savedStateHandle.getLiveData("KEY_USER_ACCESS_REVOKED", false).value ?: false

    /**
     * Mirrors conversationTypingEvents.typingUsers through a collector started in init; as a Set,
     * a user appears at most once.
     */
    private val _typingUsers = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Acts only on ConnectionStatusChanged and ignores every other kit event. _uiState is read
     * when the lambda runs, not when it is created, and the listener is registered only in init,
     * after _uiState exists.
     */
    private val conversationKitEventListener = ConversationKitEventListener { event ->
        if (event is ConnectionStatusChanged) {
            // update retries its lambda if another writer changed the state in between, so this
            // edit cannot overwrite a concurrent one.
            _uiState.update { it.copy(connectionStatus = event.connectionStatus) }
        }
    }

    /**
     * Built from the settings with isInitialLoad true; loadScreen(true) in init replaces it at
     * once with a blocked-input IDLE state.
     */
    private val _uiState = MutableStateFlow(
        ConversationScreenState(
            title = messagingSettings.title,
            description = messagingSettings.description,
            toolbarImageUrl = messagingSettings.logoUrl,
            isAttachmentsEnabled = messagingSettings.isAttachmentsEnabled,
            isInitialLoad = true,
        )
    )
    /**
     * Exposes the mutable flow itself rather than a read-only view, so holders of uiState can also
     * write it.
     */
    val uiState = _uiState
    /**
     * Adapts the same flow for the app.screen.ConversationViewModel interface.
     */
    override val conversationState = app.screen.ConversationStateSource(uiState)

    /** This view model as a listener of the store's events. */
    private val storeListener = app.conversation.StateListenerLambda(6, this)
    val userAccessFlag = app.conversationscreen.UserAccessFlag()
    /**
     * Alias of notificationId.
     */
    val proactiveMessageId: Int? get() = notificationId

    /** The shown conversation's messages as the host is told of them ([app.events.MessagesUpdated]). */
    val typingUsers = MutableStateFlow<List<app.events.MessageInfo>>(emptyList())
    /**
     * A read-only StateFlow view of the same _uiState.
     */
    val uiStateFlow: StateFlow<ConversationScreenState> get() = _uiState
    /**
     * The session's consumer emits every TypingEvent into this object's messageLogFlow.
     */
    val messageLog = TypingEvents()
    val listener get() = waitTimeBannerService

    /** The store the sync signals' actions go to; nothing hands the screen one yet, so the sync signals are not collected. */
    lateinit var actionDispatcher: app.actions.ActionDispatcher

    /** Publishes a typing change to the conversation. */
    fun publish(update: TypingUpdate) = dispatchAction(update)
    val screenState get() = _uiState
    var refreshJob: Job? = null
    /**
     * Each entry is (conversationId, status, type), appended by trackContentEvent; it is a plain
     * ArrayList with no synchronization.
     */
    val contentEvents = ArrayList<Triple<String, app.content.ContentStatus, app.content.ContentType>>()

    /**
     * Listeners are registered before loadScreen, so connection changes during the first load
     * already reach the state.
     */
    init {
        // The event time in milliseconds, taken when the view model is built.
        val timestamp = TimeUtils.toMillis(Date())
        // A fresh random id for each opening event.
        val eventId = UUID.randomUUID().toString()
        // Reports with the id as passed, which may still be null because loadConversation resolves
        // it later.
        messagingEventDispatcher.onEvent(
            ConversationOpened(
                eventId = eventId, conversationId = conversationId,
                timestamp = timestamp
            )
        )

        // Each launch is its own coroutine, so a slow or suspending call does not hold up the
        // others.
        viewModelScope.launch {
            conversationTypingEvents.typingUsers.collect { _typingUsers.value = it }
        }
        viewModelScope.launch {
            // Passes the construction-time id, which may be null before loading resolves it.
            visibleScreenTracker.onConversationScreenShown(conversationId)
        }
        viewModelScope.launch {
            analyticsProcessor.onConversationScreenOpened()
        }

        // Skipped when the global proactive manager is null; otherwise the event runs in the
        // manager's own scope, not viewModelScope.
        Messaging.proactiveMessagingManager?.let { manager ->
            val event = ProactiveEvent.CONVERSATION_OPENED
            manager.coroutineScope.launch {
                manager.onEvent(notificationId, event)
            }
        }

        // A proactive referral is only reported once per conversation screen.
        val referralNotificationId = if (hasSentProactiveReferralData) null else notificationId
        // Example: with notificationId 42 and hasSentProactiveReferralData false, both fields
        // become 42; once it is true, referralNotificationId becomes null.
        val notificationInfo = conversationScreenRepository.notificationInfo
        notificationInfo.notificationId = notificationId
        notificationInfo.referralNotificationId = referralNotificationId
        conversationScreenRepository.userAccessRevoked = isUserAccessRevoked
        // Both listeners are removed again in onCleared.
        conversationScreenRepository.conversationKit.addEventListener(conversationKitEventListener)
        conversationScreenRepository.conversationKit.addListener(storeListener)

        // Resets the state and launches loadConversation(true), which keeps its job in
        // uiStateFlowJob.
        loadScreen(isInitialLoad = true)

        // Runs alongside the first load, not after it.
        viewModelScope.launch {
            conversationScreenRepository.refreshConversations()
        }
        viewModelScope.launch {
            waitTimeBannerService.start()
        }
        // Copied to a local val so the null check smart-casts, which a mutable var property does
        // not allow.
        val currentConversationId = conversationId
        if (currentConversationId != null) {
            viewModelScope.launch {
                conversationScreenRepository.clearNotifications(currentConversationId)
            }
        }
        viewModelScope.launch {
            uploadFileResourceProvider.clearUploadedFiles()
        }
        viewModelScope.launch {
            conversationScreenRepository.observeConversationChanges()
        }
        // The screen's flows: proactive referrals, the shown messages told to the host, the composer's typing.
        for (type in 0..3) viewModelScope.launch { ConversationSuspendAction(this@ConversationViewModel, type).run() }
    }

    /**
     * Loads the page before beforeTimestamp. It returns without changes when the conversation has
     * no earlier messages or a load is already running. Otherwise it marks LOADING, asks the kit,
     * and rebuilds the log as NONE on success or FAILED on failure.
     */
    suspend fun loadMoreMessages(loadMoreMessages: LoadMoreMessages) {
        val conversationId = loadMoreMessages.conversationId
        val beforeTimestamp = loadMoreMessages.beforeTimestamp
        // Returns the conversation already in the state if there is one (see getConversation).
        val conversation = getConversation(conversationId)
        val isLoadingMore = _uiState.value.loadMoreStatus == LoadMoreStatus.LOADING
        if (!conversation.hasPrevious || isLoadingMore) {
            return
        }
        // Marks LOADING before the request, so a second call during the request returns early at
        // the check above.
        _uiState.update { stateForLoadMoreLoading(it, conversationId) }
        // Only the result type is used; the success and failure variants both rebuild the log from
        // the conversation held in the state.
        when (conversationScreenRepository.conversationKit.loadMoreMessages(conversationId, beforeTimestamp)) {
            is ConversationKitResult.Success -> _uiState.update { stateForLoadMoreSuccess(it, conversationId) }
            is ConversationKitResult.Failure -> _uiState.update { stateForLoadMoreFailure(it, conversationId) }
        }
    }

    /**
     * Builds one FileUploadContent message per file and launches each send on its own in the given
     * scope, so the sends run concurrently and their order is not fixed; an empty list sends
     * nothing.
     */
    fun uploadFiles(scope: CoroutineScope, files: List<UploadFile>, conversationId: String) {
        files.forEachIndexed { _, file ->
            val message = Message.create(
                content = FileUploadContent(
                    uri = file.uri,
                    name = file.name,
                    size = file.size,
                    mimeType = file.mimeType,
                )
            )
            scope.launch {
                conversationScreenRepository.sendMessage(message, conversationId)
            }
        }
    }

    /**
     * Removes the two kit listeners first. The banner reset below runs only while the banner
     * service is active.
     */
    override fun onCleared() {
        conversationScreenRepository.conversationKit.removeEventListener(conversationKitEventListener)
        conversationScreenRepository.conversationKit.removeListener(storeListener)
        // When the banner service is inactive, its poll count, wait time and listener are left as
        // they are.
        if (!waitTimeBannerService.isActive()) return
        waitTimeBannerService.currentWaitTime = null
        waitTimeBannerService.pollCount = 0
        // Hides the banner before the banner service's own listener is removed.
        waitTimeBannerService.bannerState.update { WaitTimeBannerState.Hidden }
        waitTimeBannerService.conversationKit.removeEventListener(waitTimeBannerService.eventListener)
    }

    /**
     * Suspends until the state holds a non-null conversation and returns the first one; if loading
     * fails, the conversation stays null and this keeps suspending until its coroutine is
     * cancelled.
     */
    suspend fun awaitConversation(): Conversation = _uiState.mapNotNull { it.conversation }.first()

    /**
     * Builds the full screen state from a conversation. Connection status, typing user and
     * loadMoreStatus are kept from the current state; showDeniedPermission and isFormFocused are
     * reset to false. The log is always mapped with LoadMoreStatus.NONE, even while the kept
     * loadMoreStatus differs.
     */
    fun updateStateWithConversation(
        state: ConversationScreenState,
        conversation: Conversation,
        isInitialLoad: Boolean,
        currentUserId: String?,
        composerText: String?,
        status: ConversationStatus?,
    ): ConversationScreenState {
        // Author of the latest message that was not sent by the current user.
        val lastParticipantAuthor = conversation.messages
            .lastOrNull { !it.isAuthoredBy(conversation.myself) }
            ?.author
        val lastUpdatedAt = conversation.lastUpdatedAt
        val displayName = conversation.displayName
        // The divider date cached for this conversation id by loadConversation.
        val newMessagesDividerDate = newMessagesDividerHandler.getConversationDate(conversation.id)
        val messageLog = messageLogEntryMapper.map(
            conversation,
            newMessagesDividerDate,
            state.typingUser,
            LoadMoreStatus.NONE,
            currentUserId,
        )
        // Input is blocked only when the last message's content is a BaseContent whose suppressed
        // flag is true; a null flag, other content or no messages leave it open.
        val blockChatInput = when (val content = conversation.messages.lastOrNull()?.content) {
            is BaseContent -> content.getSuppressed() ?: false
            else -> false
        }
        val showComposer = ConversationUtils.shouldShowComposer(conversation)
        val isMultiConvoEnabled = messagingSettings.multiConversationsEnabled
        // Single-conversation mode always uses the settings title; multi-conversation mode passes
        // the name, update time and a fallback name to the title provider.
        val title = if (isMultiConvoEnabled) {
            conversationTitleProvider.getTitle(
                displayName,
                lastUpdatedAt,
                lastParticipantAuthor?.displayName ?: messagingSettings.title,
            )
        } else {
            messagingSettings.title
        }
        val toolbarImageUrl = if (isMultiConvoEnabled) {
            // Example: iconUrl null and the last other author's avatar set gives that avatar; with
            // both null it falls back to the settings logo.
            conversation.iconUrl ?: lastParticipantAuthor?.avatarUrl ?: messagingSettings.logoUrl
        } else {
            messagingSettings.logoUrl
        }
        // A null status keeps the previous one; createUpdatedState relies on this.
        val screenStatus = status ?: state.status
        // In multi-conversation mode the label is the display name, else the formatted update
        // date, else the last other author's name, else the settings title.
        val titleAccessibilityLabel = if (isMultiConvoEnabled) {
            val fallbackTitle = lastParticipantAuthor?.displayName ?: messagingSettings.title
            displayName
                ?: lastUpdatedAt?.let {
                    conversationTitleProvider.formatDate(
                        R.string.zuia_multiconvo_conversation_screen_header_default_title_accessibility_label,
                        it,
                        true,
                    )
                }
                ?: fallbackTitle
        } else {
            messagingSettings.title
        }
        return state.copy(
            title = title,
            toolbarImageUrl = toolbarImageUrl,
            messageLog = messageLog,
            conversation = conversation,
            blockChatInput = blockChatInput,
            connectionStatus = state.connectionStatus,
            composerText = composerText ?: "",
            typingUser = state.typingUser,
            showDeniedPermission = false,
            loadMoreStatus = state.loadMoreStatus,
            showComposer = showComposer,
            status = screenStatus,
            isInitialLoad = isInitialLoad,
            currentUserId = currentUserId,
            isFormFocused = false,
            accessibilityTitle = titleAccessibilityLabel,
        )
    }

    /** The screen's callbacks' name for [dispatchAction]. */
    fun handleEvent(conversationScreenAction: ConversationScreenAction) = dispatchAction(conversationScreenAction)

    /**
     * Actions that talk to the repository launch in sdkCoroutineScope and return at once; the pure
     * state actions update _uiState synchronously on the caller's thread.
     */
    fun dispatchAction(conversationScreenAction: ConversationScreenAction) {
        when (conversationScreenAction) {
            is SendTextMessage -> {
                val conversationId = conversationScreenAction.conversationId
                val message = Message.create(
                    content = TextContent(text = conversationScreenAction.textMessage),
                    metadata = conversationScreenAction.metadata,
                    payload = conversationScreenAction.payload,
                )
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendMessage(message, conversationId)
                }
            }
            is ResendFailedMessage -> {
                val conversationId = conversationScreenAction.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.resendFailedMessage(conversationScreenAction, conversationId)
                }
            }
            is SendFormResponse -> {
                val conversationId = conversationScreenAction.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendFormResponse(conversationScreenAction, conversationId)
                }
            }
            is SendActivityData -> {
                val conversationId = conversationScreenAction.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendActivityData(conversationScreenAction, conversationId)
                }
            }
            is MarkConversationAsRead -> {
                val conversationId = conversationScreenAction.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.markAsRead(conversationScreenAction, conversationId)
                }
            }
            is CheckPollingStatus -> {
                sdkCoroutineScope.launch {
                    conversationScreenRepository.checkPollingStatus()
                }
            }
            is FormFocusChanged -> {
                // Only the focus flag changes; updateStateWithConversation resets it to false on
                // the next rebuild.
                _uiState.update { it.copy(isFormFocused = conversationScreenAction.isFocused) }
            }
            is DismissDeniedPermission -> {
                _uiState.update { it.copy(showDeniedPermission = false) }
            }
            is ShowDeniedPermission -> {
                _uiState.update { it.copy(showDeniedPermission = true) }
            }
            is PersistComposerText -> {
                val conversationId = conversationScreenAction.conversationId
                val composerText = conversationScreenAction.composerText
                sdkCoroutineScope.launch {
                    conversationScreenRepository.persistComposerText(conversationId, composerText)
                }
            }
            is LoadMoreMessages -> {
                sdkCoroutineScope.launch {
                    // Runs the guarded load above, so repeated requests during a load are dropped.
                    loadMoreMessages(conversationScreenAction)
                }
            }
            is ReloadConversation -> {
                // Reloads through action type 6 in viewModelScope, so the reload is cancelled when
                // the view model is cleared.
                viewModelScope.launch { ConversationSuspendAction(this@ConversationViewModel, 6).run() }
            }
            is DismissPostbackErrorBanner -> {
                _uiState.update { it.copy(showPostbackErrorBanner = false) }
            }
            is SendPostbackMessage -> {
                // Marks the postback LOADING in viewModelScope, reports PostbackClicked, then
                // sends in sdkCoroutineScope; the status update and the send are separate launches
                // and may interleave.
                val actionName = conversationScreenAction.text
                val postbackId = conversationScreenAction.actionId
                val postbackStatus = PostbackStatus.LOADING
                viewModelScope.launch {
                    conversationScreenRepository.updatePostbackStatus(postbackId, postbackStatus, actionName)
                }
                val conversationId = conversationScreenAction.conversationId
                val eventId = UUID.randomUUID().toString()
                val timestamp = TimeUtils.toMillis(Date())
                // A fresh event id and a millisecond timestamp for each click.
                messagingEventDispatcher.onEvent(
                    PostbackClicked(eventId, timestamp, PostbackEventData(conversationId, actionName))
                )
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendPostbackMessage(conversationScreenAction, postbackId)
                }
            }
            is DismissUploadError -> {
                _uiState.update { it.copy(showUploadError = false) }
            }
            is UploadFiles -> {
                // The outer launch only wraps uploadFiles, which starts each file's send as its
                // own child in sdkCoroutineScope.
                sdkCoroutineScope.launch {
                    uploadFiles(
                        sdkCoroutineScope,
                        conversationScreenAction.uploads,
                        conversationScreenAction.conversationId,
                    )
                }
            }
            is UploadRestoredFiles -> {
                // Started from viewModelScope, but the sends themselves still go to
                // sdkCoroutineScope.
                viewModelScope.launch {
                    uploadFiles(
                        sdkCoroutineScope,
                        conversationScreenAction.uploads,
                        conversationScreenAction.conversationId,
                    )
                }
            }
            is UploadFilesForRestoredUris -> {
                // The URIs kept in the saved state under RESTORED_URIS_KEY are uploaded, then cleared.
                viewModelScope.launch { conversation.guide.SuspendActionLambda(this@ConversationViewModel, conversationScreenAction, 8).invoke(this) }
            }
            is RefreshWaitTime -> {
                // Called synchronously on the caller's thread.
                waitTimeBannerService.refresh()
            }
            is ViewAttachment -> {
                // The kit downloads the message's file; the store's OpenAttachmentFromFile event then opens it.
                sdkCoroutineScope.launch {
                    // awaitConversation suspends here until a conversation is loaded.
                    conversationScreenRepository.conversationKit.editMessage(awaitConversation().id, conversationScreenAction.message)
                }
            }
        }
    }

    /**
     * The same rebuild as stateForLoadMoreSuccess with FAILED. Because update may re-run its
     * lambda after a concurrent write, this can be called more than once per update.
     */
    suspend fun stateForLoadMoreFailure(
        state: ConversationScreenState,
        conversationId: String
    ): ConversationScreenState {
        val conversation = getConversation(conversationId)
        val newMessagesDividerDate = newMessagesDividerHandler.getConversationDate(conversation.id)
        val loadMoreStatus = LoadMoreStatus.FAILED
        return state.copy(
            messageLog = messageLogEntryMapper.map(
                conversation,
                newMessagesDividerDate,
                state.typingUser,
                loadMoreStatus,
                state.currentUserId,
            ),
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * When the state already holds a conversation, that one is returned whatever id is passed;
     * only an empty state goes to the repository.
     */
    suspend fun getConversation(conversationId: String): Conversation =
        _uiState.value.conversation ?: conversationScreenRepository.getConversation(conversationId)

    /**
     * Rebuilds the log with NONE, which drops the load-more indicator.
     */
    suspend fun stateForLoadMoreSuccess(
        state: ConversationScreenState,
        conversationId: String
    ): ConversationScreenState {
        val conversation = getConversation(conversationId)
        val newMessagesDividerDate = newMessagesDividerHandler.getConversationDate(conversation.id)
        val loadMoreStatus = LoadMoreStatus.NONE
        return state.copy(
            messageLog = messageLogEntryMapper.map(
                conversation,
                newMessagesDividerDate,
                state.typingUser,
                loadMoreStatus,
                state.currentUserId,
            ),
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * Resolves or creates the conversation, writes its id to the saved state so a recreated view
     * model reopens the same one, restores the persisted composer text, and fills the state with
     * SUCCESS.
     */
    suspend fun loadConversation(isInitialLoad: Boolean) {
        try {
            val conversation = conversationScreenRepository.getOrCreateConversation(
                conversationId,
                messagingSettings.showsConversationsList,
                messagingSettings.multiConversationsEnabled,
                navigationLogic,
                shouldStartDefaultConversation ?: false,
            )
            conversationId = conversation.id
            savedStateHandle["ConversationFragment.ARG_CONVERSATION_ID"] = conversationId
            val composerText = conversationScreenRepository.getPersistedComposerText(conversation.id)
            // The divider date is cached only when there is a last message to take it from.
            if (conversation.messages.isNotEmpty()) {
                newMessagesDividerHandler.cacheLastMessageDate(conversation)
            }
            _uiState.update {
                updateStateWithConversation(
                    it,
                    conversation,
                    isInitialLoad,
                    conversationScreenRepository.getCurrentUserId(),
                    composerText,
                    ConversationStatus.SUCCESS,
                )
            }
        } catch (e: Throwable) {
            // Any failure in the calls above keeps the other fields, blocks input and sets FAILED.
            _uiState.update { it.copy(blockChatInput = true, status = ConversationStatus.FAILED) }
        }
    }

    /**
     * Same rebuild with LOADING; it also clears isInitialLoad, which the other two variants leave
     * as it is.
     */
    suspend fun stateForLoadMoreLoading(
        state: ConversationScreenState,
        conversationId: String
    ): ConversationScreenState {
        val conversation = getConversation(conversationId)
        val newMessagesDividerDate = newMessagesDividerHandler.getConversationDate(conversation.id)
        val loadMoreStatus = LoadMoreStatus.LOADING
        return state.copy(
            messageLog = messageLogEntryMapper.map(
                conversation,
                newMessagesDividerDate,
                state.typingUser,
                loadMoreStatus,
                state.currentUserId,
            ),
            loadMoreStatus = loadMoreStatus,
            isInitialLoad = false,
        )
    }

    /**
     * An initial load starts from a fresh IDLE state that keeps only the theme, attachments flag
     * and current user; a reload keeps everything and sets LOADING. Both block input until
     * loadConversation finishes.
     */
    fun loadScreen(
        isInitialLoad: Boolean
    ) {
        _uiState.update { state ->
            if (isInitialLoad) {
                ConversationScreenState(
                    messagingTheme = state.messagingTheme,
                    title = messagingSettings.title,
                    description = messagingSettings.description,
                    toolbarImageUrl = messagingSettings.logoUrl,
                    blockChatInput = true,
                    isAttachmentsEnabled = state.isAttachmentsEnabled,
                    status = ConversationStatus.IDLE,
                    currentUserId = state.currentUserId,
                )
            } else {
                state.copy(blockChatInput = true, status = ConversationStatus.LOADING)
            }
        }
        // Cancels a load still in flight, so only the newest one writes the state.
        uiStateFlowJob?.cancel()
        uiStateFlowJob = viewModelScope.launch {
            loadConversation(isInitialLoad)
        }
    }

    // What the store's events change (its listener kinds above 5 are this view model).

    fun createUpdatedState(
        current: ConversationScreenState,
        conversation: Conversation,
        scrollToLatest: Boolean,
        currentUserName: String,
        composerText: String,
        loadMoreStatus: LoadMoreStatus?,
    ): ConversationScreenState {
        // A conversations page's entry comes without messages: the shown ones stay.
        val shown = current.conversation
        // Example: the screen shows "c1" with 20 messages and a refresh for "c1" arrives with
        // none, so the 20 messages and hasPrevious are kept; a non-empty list or a different id
        // replaces them.
        val update = if (conversation.messages.isEmpty() && shown?.id == conversation.id) conversation.copy(messages = shown.messages, hasPrevious = shown.hasPrevious) else conversation
        // Empty composer text keeps the current text and the null status keeps the current one; a
        // null loadMoreStatus also keeps the current value.
        return updateStateWithConversation(current, update, current.isInitialLoad, current.currentUserId, composerText.ifEmpty { current.composerText }, null)
            .copy(scrollToLatest = scrollToLatest, currentUserName = currentUserName, loadMoreStatus = loadMoreStatus ?: current.loadMoreStatus)
    }

    /**
     * A reload that keeps the current screen flags (isInitialLoad false).
     */
    suspend fun refreshConversation() = loadConversation(false)

    /** Connects the realtime channel again; when [enabled], the shown conversation is reloaded too. */
    suspend fun reconnect(enabled: Boolean) {
        // Reconnects first, so the reload below sees changes arriving over the new connection.
        conversationScreenRepository.observeConversationChanges()
        if (enabled) refreshConversation()
    }

    /** The screen repository and analytics reporter, under the names the view model's coroutines use. */
    val repository: ConversationScreenRepository get() = conversationScreenRepository
    val reporter: MessagingEventReporter get() = analyticsProcessor

    /** The screen's state, under the name the theme job updates it by. */
    val stateFlow: MutableStateFlow<ConversationScreenState> get() = _uiState
    val cache: ConversationCache get() = newMessagesDividerHandler
    val conversationStateManager: ConversationStateManager get() = waitTimeBannerService
    val stateManager: ConversationStateManager get() = waitTimeBannerService

    /** The screen's effects and the banner's, as the fragment collects them. */
    val combinedEvents: Flow<Any> get() = screenEffects
    fun postEvent(action: ConversationScreenAction) = dispatchAction(action)

    /** The screen's session: typing goes to the composer's typing events, other activities are dispatched; its connection is the state's. */
    val session: ConversationSession by lazy {
        // Unlimited capacity, so senders never suspend. A single consumer sends TypingEvent values
        // to messageLog and casts everything else to ConversationScreenAction; any other type
        // makes the cast throw inside that consumer.
        val events = Channel<Any>(Channel.UNLIMITED)
        viewModelScope.launch { for (event in events) if (event is TypingEvent) messageLog.messageLogFlow.emit(event) else dispatchAction(event as ConversationScreenAction) }
        // Built on first access and reused after that; its connection flow skips states with no
        // connection status.
        ConversationSession(viewModelScope, events, ConversationSession.Connection(_uiState.mapNotNull { it.connectionStatus }))
    }

    /** The saved state, under the name the fragment's coroutines use (the picked files' URIs are kept there). */
    val settings: SavedStateHandle get() = savedStateHandle

    /** A web view action of [size] (its analytics name) was launched from the log: reports the click. */
    suspend fun updateWebViewSize(size: String) = ClickEventCoroutine(this, size, 0).run()

    /** Notes that the log opened [url] in a web view (logged at info level and below). */
    fun trackUrlOpened(url: String) {
        // Logs only when the app logger's level is at or below Android's INFO.
        if (app.logging.Logger.level <= android.util.Log.INFO) android.util.Log.i("ConversationViewModel", "Web view opened: $url")
    }

    fun handleConversationRefreshed(event: app.conversation.state.ConversationRefreshed) {
        // Applies only to the conversation on screen; the empty composer text and null load status
        // tell createUpdatedState to keep the current ones.
        if (event.conversation.id == _uiState.value.conversation?.id) {
            _uiState.update { createUpdatedState(it, event.conversation, it.scrollToLatest, it.currentUserName, "", null) }
        }
    }

    fun updateContentStatus(status: app.content.ContentStatus, event: app.conversation.state.ContentEventReceived) {
        // Events for other conversations are ignored.
        if (event.conversationId == _uiState.value.conversation?.id) _uiState.update { it.copy(contentStatus = status) }
    }

    /** Content events are counted only while the conversation is on screen. */
    fun trackContentEvent(event: app.conversation.state.ContentEventReceived, status: app.content.ContentStatus, contentType: app.content.ContentType) {
        if (visibleScreenTracker.isConversationVisible(event.conversationId)) contentEvents.add(Triple(event.conversationId, status, contentType))
    }

    /** A failed postback shows the postback error banner with its action's name. */
    fun updatePostbackStatus(actionId: String?, status: PostbackStatus) {
        // A null actionId leaves the status map unchanged. The banner shows for FAILED and is
        // hidden for every other status, so a later success clears an earlier error banner.
        _uiState.update {
            it.copy(
                mapOfDisplayedPostbackStatuses = if (actionId == null) it.mapOfDisplayedPostbackStatuses else it.mapOfDisplayedPostbackStatuses + (actionId to status),
                showPostbackErrorBanner = status == PostbackStatus.FAILED,
                // The failure names no action: the banner names the one last pressed, as the repository keeps it.
                postbackErrorText = conversationScreenRepository.postbackStatuses.value.values.lastOrNull()?.second ?: it.postbackErrorText,
            )
        }
    }

    fun handleAction(action: SendActivityData) = dispatchAction(action)

    /** Sends the user's typing (start, then stop once a timer ends), as the screen's typing action calls it. */
    val messageLogMapper = TypingEventSender(viewModelScope, ::dispatchAction)

    /** The names its click lambda and continuation call. */
    fun onAction(action: ConversationScreenAction) = dispatchAction(action)

    /** [dispatchAction] under the name the screen's compiled action bodies (GuideArticleCoroutine 26, 27) call. */
    fun i(action: ConversationScreenAction) = dispatchAction(action)

    /** The shown conversation's id, once it is loaded (continuation-passing form). */
    fun g(continuation: Continuation<Any?>): Any? = suspend { awaitConversation().id }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Alias of stateForLoadMoreLoading.
     */
    suspend fun setLoading(state: ConversationScreenState, conversationId: String) = stateForLoadMoreLoading(state, conversationId)

    /** A field of the form message [formId] reported its text: it is kept in the form's draft, and the form shows as being filled in. */
    suspend fun handleFormFields(formId: String, event: app.form.FocusEvent) {
        val state = _uiState.value
        // Does nothing when no conversation is shown.
        val conversationId = state.conversation?.id ?: return
        conversationScreenRepository.handleFileUploadResponse(conversationId, formId, event)
        // Re-reads _uiState.value after the suspending call, so changes made meanwhile are kept;
        // the plain assignment is not atomic, unlike update.
        _uiState.value = setSelectedForm(_uiState.value, formId)
    }

    /** [state] with the form message [formId] marked as being filled in. */
    suspend fun setSelectedForm(state: ConversationScreenState, formId: String): ConversationScreenState =
        state.copy(mapOfDisplayedForms = state.mapOfDisplayedForms + (formId to true))
    /**
     * Alias of loadConversation.
     */
    suspend fun setVisible(isInitialLoad: Boolean) = loadConversation(isInitialLoad)

    companion object {
        // A static entry point that forwards to the owner's guarded loadMoreMessages.
        @JvmStatic suspend fun handleEvent(owner: ConversationViewModel, loadMoreMessages: LoadMoreMessages) = owner.loadMoreMessages(loadMoreMessages)
    }
}
