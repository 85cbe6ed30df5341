/*
 * Keeps the current access level and connection status, and turns each dispatched action into
 * events for listeners and into further actions. dispatch passes the action to the action
 * processor of the current access level. It builds events from the resulting effect and maps the
 * effect to an EffectResult, which may carry a new access level, follow-up actions or a chained
 * next action. Connection-status events then go through updateConnectionStatus, which drops
 * unchanged statuses, and all other events go to handleEvents on the main dispatcher. handleEvents
 * hands every event to every registered listener, choosing the handling by the listener's kind;
 * kinds it does not list go to handleUiEvent for a conversation screen's view model. Network
 * status and attachment-download events enter from two collectors started at construction.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentDownloader
import app.content.ContentStatus
import app.content.ContentType
import app.routing.ConversationRoutingState as ConversationSyncAction
import app.conversation.EventListener
import app.actions.ActivityEventReceived
import app.conversation.state.ChatEvent
import app.conversation.state.ConnectionStatus
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ContentEventReceived
import app.conversation.state.ConversationActivityReceived
import app.conversation.state.ConversationAddedSuccess as ConversationAdded
import app.conversation.state.ConversationKitError
import app.conversation.state.ConversationKitResult
import app.conversation.state.ConversationKitSettings
import app.conversation.state.ConversationRefreshed
import app.conversation.state.ConversationRemoved
import app.conversation.state.ConversationUpdated
import app.conversation.state.MessageReceived
import app.conversation.state.MessageUpdated
import app.conversation.state.PostbackFailure
import app.conversation.state.PostbackSuccess
import app.conversation.state.SendMessageFailed
import app.conversation.state.UserAccessRevoked
import app.conversation.state.UserUpdated
import app.conversation2.ConversationsListViewModel
import app.conversations.SdkActionProcessor
import messaging.ui2.ConversationViewModel
import app.conversationscreen.LoadingStatus
import app.conversationscreen.PostbackStatus
import messaging.ui2.SendActivityData
import app.events.ConnectionStatus as EventConnectionStatus
import app.events.ConnectionStatusChanged as EventConnectionStatusChanged
import app.events.ConversationAdded as EventConversationAdded
import app.events.SendMessageFailed as EventSendMessageFailed
import app.format.UserFormatter
import app.messagelog.LoadMoreStatus
import app.messagelog.TypingUser
import app.messaging.Messaging
import app.messaging.MessagingEventDispatcher
import messaging.ui.MessagingHelpers
import app.model.ActivityDataType
import app.model.Conversation
import app.model.ConversationKitConfig
import app.model.ParticipantRole
import app.model.ProactiveMessageOpened
import app.model.ProactiveMessageReplied
import app.model.ProactiveMessageSent
import app.model.RoutingStatus
import app.model.User
import app.proactive.ProactiveMessageAnalytics
import app.processing.EffectProcessor
import app.reporting.ProactiveMessageEvent
import app.routing.AppState
import app.tracking.ActivityType
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.conversation.state.ArticleMapper
import app.conversation.state.WebViewListener
import app.velvelor.FileSize
import messaging.ui2.ConversationFragment
import messaging.ui2.MessageActionListener2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds app state, validates and performs operations to change it.
 */
internal class ConversationStore(
    conversationKitSettings: ConversationKitSettings,
    val config: ConversationKitConfig,
    val effectProcessor: EffectProcessor,
    val coroutineScope: CoroutineScope,
    initialAccessLevel: SdkAccessLevel,
    val connectivityObserver: ConnectivityObserver,
    val attachmentDownloader: AttachmentDownloader
) : Store {

    /**
     * Starts as the SDK-level access and is replaced whenever an EffectResult carries an access
     * level, for example a fresh SdkAccessLevel after a successful logout. dispatch reads it once
     * per action to pick the action processor, so a replacement takes effect from the next action
     * on.
     */
    var accessLevel: AccessLevel = initialAccessLevel

    /**
     * A concurrent queue lets handleEvents iterate while listeners are added or removed from other
     * threads without a ConcurrentModificationException. Iteration follows insertion order, and a
     * listener added during a pass may or may not see the current event.
     */
    val listeners = ConcurrentLinkedQueue<EventListener>()

    /**
     * Starts DISCONNECTED and is written only by updateConnectionStatus, which compares incoming
     * statuses against this value to decide which changes reach listeners.
     */
    val connectionState = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    /**
     * A read-only view of the same flow, so outside code can observe the status but not set it.
     */
    val connectionStateView: StateFlow<ConnectionStatus> = connectionState

    /**
     * Both collectors start when the store is built and run for as long as coroutineScope stays
     * active.
     */
    init {
        coroutineScope.launch {
            // Each connectivity status becomes a NetworkStatusChanged action and goes through
            // dispatch like any other action, so the action processor decides which effect and
            // events follow.
            connectivityObserver.observe().collect { status ->
                dispatch<Any>(NetworkStatusChanged(status))
            }
        }

        coroutineScope.launch {
            // Download events skip dispatch and reach listeners directly, one at a time in a
            // one-element list, on the scope's dispatcher rather than on the main dispatcher.
            attachmentDownloader.events.collect { event ->
                handleEvents(listOf(event))
            }
        }
    }

    /**
     * Forwards events to every registered listener.
     *
     * @param events Events that have occurred
     */
    fun handleEvents(events: List<ChatEvent>) {
        // Events form the outer loop, so every listener receives the first event before any
        // listener receives the second.
        for (event in events) {
            for (listener in listeners) {
                // The listener kind selects how its target handles the event.
                when (listener.kind) {
                    // The target tracks queue and agent assignment for a single conversation;
                    // activity and update events for any other conversation id leave it untouched.
                    0 -> {
                        val syncAction = listener.target as ConversationSyncAction
                        val coroutineScope = syncAction.coroutineScope
                        val state = syncAction.state

                        if (event is ConversationActivityReceived) {
                            val activity = event.activityData
                            if (activity.conversationId == syncAction.conversationId) {
                                // The estimate is optional, so both bounds become null when it is
                                // missing. Position and length must be present, and each is
                                // converted to Int.
                                val queueEstimate = activity.queueEstimate
                                when (activity.type) {
                                    ActivityDataType.QUEUE_POSITION_UPDATED -> {
                                        state.update {
                                            // The state is set to queued before onQueued is
                                            // launched, so the launched work starts after the new
                                            // queue values are in place.
                                            syncAction.queuedState(
                                                queueEstimate?.lowerBound,
                                                queueEstimate?.upperBound,
                                                activity.queuePosition!!.toInt(),
                                                activity.queueLength!!.toInt()
                                            )
                                        }
                                        coroutineScope.launch { syncAction.onQueued() }
                                    }
                                    ActivityDataType.AGENT_ASSIGNED -> {
                                        // launch returns at once, so the state becomes Assigned
                                        // here without waiting for onAssigned to finish.
                                        coroutineScope.launch { syncAction.onAssigned() }
                                        state.update { AppState.Assigned }
                                    }
                                    // Unassignment returns the state to Unknown; every other
                                    // activity type is ignored by this listener.
                                    ActivityDataType.AGENT_UNASSIGNED -> state.update { AppState.Unknown }
                                    else -> {}
                                }
                            }
                        } else if (event is ConversationUpdated) {
                            val conversation = event.conversation
                            if (conversation.id == syncAction.conversationId) {
                                when (conversation.routingStatus) {
                                    RoutingStatus.QUEUED -> {
                                        // A queue refresh is launched only when the state is not
                                        // already Queued, so repeated QUEUED updates while waiting
                                        // fetch nothing; updates to the position then arrive as
                                        // QUEUE_POSITION_UPDATED activity.
                                        if (state.value !is AppState.Queued) {
                                            coroutineScope.launch { syncAction.refreshQueue() }
                                        }
                                    }
                                    RoutingStatus.ASSIGNED -> state.update { AppState.Assigned }
                                    RoutingStatus.UNKNOWN -> state.update { AppState.Unknown }
                                }
                            }
                        } else if (event is ConnectionStatusChanged) {
                            // A disconnect resets the target in a coroutine; any other status,
                            // realtime included, calls fetchConversation directly on the calling
                            // thread.
                            if (event.connectionStatus == ConnectionStatus.DISCONNECTED) {
                                coroutineScope.launch { syncAction.reset() }
                            } else {
                                syncAction.fetchConversation()
                            }
                        } else if (event is UserAccessRevoked) {
                            // Revoked access forgets the routing state for this conversation.
                            state.update { AppState.Unknown }
                        }
                    }

                    1 -> {
                        // Only these six event types go to the conversation list, each handled in
                        // its own coroutine launched in that view model's scope.
                        val viewModel = listener.target as ConversationsListViewModel
                        if (event is MessageReceived
                            || event is MessageUpdated
                            || event is ConnectionStatusChanged
                            || event is ConversationAdded
                            || event is ConversationRemoved
                            || event is ConversationActivityReceived) {
                            viewModel.viewModelScope.launch { viewModel.handleEvent(event) }
                        }
                    }

                    2 -> {
                        // The target is the producer side of a channel-backed flow. trySend never
                        // suspends; if the channel is full or closed the event is dropped, and the
                        // returned result is ignored.
                        @Suppress("UNCHECKED_CAST")
                        (listener.target as ProducerScope<ChatEvent>).trySend(event)
                    }

                    3 -> {
                        // Only access revocation is passed on, in a scope obtained from the
                        // provider anew for each event.
                        val helpers = listener.target as MessagingHelpers
                        if (event is UserAccessRevoked) {
                            helpers.coroutineScopeProvider.get().launch { helpers.onUserAccessRevoked(event) }
                        }
                    }

                    4 -> {
                        // Internal events are converted to the public types in app.events; all
                        // other event types are not forwarded.
                        val onEvent = (listener.target as MessagingEventDispatcher).onEvent
                        when (event) {
                            is ConnectionStatusChanged -> {
                                // The status is converted by constant name, so valueOf throws
                                // IllegalArgumentException if the public enum has no constant with
                                // the same name.
                                onEvent(
                                    EventConnectionStatusChanged(
                                        EventConnectionStatus.valueOf(event.connectionStatus.name)
                                    )
                                )
                            }
                            is SendMessageFailed -> onEvent(EventSendMessageFailed(event.cause))
                            is ConversationAdded -> onEvent(EventConversationAdded(event.conversation.id))
                            else -> {}
                        }
                    }

                    5 -> {
                        // Sent, replied and opened proactive-message activity become a tracking
                        // type, message id and conversation id; any other activity inside
                        // ActivityEventReceived yields null and nothing is tracked.
                        val analytics = listener.target as ProactiveMessageAnalytics
                        if (event is ActivityEventReceived) {
                            val triples =
                                when (val activity: Any = event.activityEvent) {
                                    is ProactiveMessageSent -> Triple(
                                        ActivityType.SENT,
                                        activity.proactiveMessage.id,
                                        activity.proactiveMessage.conversationId
                                    )
                                    is ProactiveMessageReplied -> Triple(
                                        ActivityType.REPLIED_TO,
                                        activity.proactiveMessage.id,
                                        activity.proactiveMessage.conversationId
                                    )
                                    is ProactiveMessageOpened -> Triple(
                                        ActivityType.OPENED,
                                        activity.proactiveMessage.id,
                                        activity.proactiveMessage.conversationId
                                    )
                                    else -> null
                                }

                            if (triples != null) {
                                val type = triples.first
                                val id = triples.second
                                val conversationId = triples.third
                                // The triple is ordered (type, id, conversation id), but
                                // handleActivity takes the id first, so the first two values swap
                                // places here.
                                analytics.coroutineScope.launch {
                                    analytics.handleActivity(id, type, conversationId)
                                }
                            }
                        }
                    }

                    else -> handleUiEvent(event, listener.target as ConversationViewModel)
                }
            }
        }
    }

    /**
     * Applies one event to a conversation screen's view model. It writes to uiState, saved state
     * and the shared user-access flag, and launches view-model work in viewModelScope. Events for
     * another conversation, and event types not listed, leave the screen unchanged.
     */
    private fun handleUiEvent(event: ChatEvent, viewModel: ConversationViewModel) {
        val userAccessFlag = viewModel.userAccessFlag
        val dividerHandler = viewModel.newMessagesDividerHandler
        val savedStateHandle = viewModel.savedStateHandle
        val visibleScreenTracker = viewModel.visibleScreenTracker
        val state = viewModel.uiState

        when (event) {
            is ConversationUpdated -> {
                val conversation = event.conversation
                val conversationId = conversation.id
                val messages = conversation.messages
                val participant = conversation.myself
                // Only an update for the conversation currently shown on the screen changes its
                // state.
                if (conversationId == state.value.conversation?.id) {
                    // The last message date is cached only while no tracked screen is visible;
                    // while one is visible the cached date stays as it was.
                    if (visibleScreenTracker.visibleScreens.isEmpty()) {
                        dividerHandler.cacheLastMessageDate(conversation)
                    }
                    val proactiveMessageId = viewModel.proactiveMessageId
                    if (proactiveMessageId != null) {
                        // A reply to a proactive message is detected by counting the user's own
                        // messages before and after the update. For example, 2 in the current
                        // state and 3 in the update counts as a reply.
                        if (!viewModel.hasRepliedToProactiveMessage) {
                            val previousCount = state.value.conversation?.messages
                                ?.filter { it.isAuthoredBy(participant) }?.size ?: 0
                            val currentCount = messages.filter { it.isAuthoredBy(participant) }.size
                            if (currentCount > previousCount) {
                                // With no reporter, nothing is sent, but the reply is still marked
                                // below, so it is never reported later.
                                val reporter = Messaging.proactiveMessageReporter()
                                if (reporter != null) {
                                    reporter.coroutineScope.launch {
                                        reporter.sendEvent(proactiveMessageId, ProactiveMessageEvent.REPLIED_TO)
                                    }
                                }
                                viewModel.hasRepliedToProactiveMessage = true
                                // The flag is also written to the saved-state handle, so it
                                // survives recreation of the view model and the reply is reported
                                // at most once.
                                savedStateHandle["HAS_REPLIED_TO_PROACTIVE_MESSAGE"] = true
                            }
                        }
                    }
                    state.update { current ->
                        val isScreenVisible = when (state.value.screenVisibility.ordinal) {
                            0, 1 -> true
                            2 -> false
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With messages present, scrolling to the latest is requested only when
                        // the screen is hidden and the first message is the user's own. For
                        // example, a hidden screen with the user's message first gives true. An
                        // empty message list keeps the previous flag.
                        val scrollToLatest = if (messages.isNotEmpty()) {
                            val firstMessage = messages.first()
                            !isScreenVisible && firstMessage.isAuthoredBy(participant)
                        } else {
                            state.value.scrollToLatest
                        }
                        viewModel.createUpdatedState(
                            current, conversation, scrollToLatest, current.currentUserName, "", null
                        )
                    }
                }
            }

            is ConnectionStatusChanged -> {
                val connectionStatus = event.connectionStatus
                // Every connection change clears scrollToLatest, so a status change never causes a
                // jump to the newest message.
                state.update { it.copy(connectionStatus = event.connectionStatus, scrollToLatest = false) }
                val loadingStatus = viewModel.screenState.value.status
                // A refresh starts on realtime connection only while the screen is neither loading
                // nor failed, which leaves the initial load or its error in place.
                if (connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
                    loadingStatus != LoadingStatus.LOADING && loadingStatus != LoadingStatus.FAILED) {
                    val refreshJob = viewModel.refreshJob
                    // At most one refresh runs at a time: a job still running is kept, and a new
                    // one starts only when there is none or the last one has completed.
                    if (refreshJob == null || refreshJob.isCompleted) {
                        viewModel.refreshJob = viewModel.viewModelScope.launch { viewModel.refreshConversation() }
                    }
                }
            }

            is ContentEventReceived -> {
                // Status and type are converted into the content package's enums by name and by
                // value. Surveys get no status update, but every content event is tracked.
                val status = ContentStatus.valueOf(event.status.name)
                val contentType = ContentType.fromValue(event.contentType.value)
                if (contentType != ContentType.SURVEY) {
                    viewModel.viewModelScope.launch { viewModel.updateContentStatus(status, event) }
                }
                viewModel.viewModelScope.launch { viewModel.trackContentEvent(event, status, contentType) }
            }

            is MessageReceived -> {
                val conversationId = event.conversationId
                // Nothing happens for a conversation that is not visible. For a visible one, a
                // CONVERSATION_READ activity is sent and the screen is told a new message arrived.
                if (visibleScreenTracker.isConversationVisible(conversationId)) {
                    viewModel.handleAction(SendActivityData(ActivityDataType.CONVERSATION_READ, conversationId))
                    state.update { it.copy(newMessageReceived = true, scrollToLatest = false) }
                }
            }

            is MessageUpdated -> {
                val conversationId = event.conversationId
                if (visibleScreenTracker.isConversationVisible(conversationId)) {
                    // An update to an existing message clears the new-message flag that
                    // MessageReceived set.
                    state.update { it.copy(newMessageReceived = false) }
                }
            }

            is ConversationActivityReceived -> {
                val activity = event.activityData
                val type = activity.type
                val conversationId = activity.conversationId
                // Only TYPING_START produces a typing user, named by the activity or with an empty
                // name; every other activity type produces None, which clears the indicator.
                val typingUser = if (type == ActivityDataType.TYPING_START) {
                    TypingUser.User(activity.userName ?: "")
                } else {
                    TypingUser.None
                }
                // A business read receipt never changes the indicator. The message log is rebuilt
                // only when the typing user actually changes, which avoids a remap for repeated
                // typing events.
                if (!(type == ActivityDataType.CONVERSATION_READ && activity.role == ParticipantRole.BUSINESS) &&
                    state.value.typingUser != typingUser) {
                    val conversation = state.value.conversation
                    if (conversation != null) {
                        val currentConversationId = conversation.id
                        if (currentConversationId == conversationId) {
                            // The log is remapped from the stored conversation with the cached
                            // divider date and LoadMoreStatus.NONE, so a running load-more
                            // indicator is not kept in this rebuild.
                            state.update { current ->
                                val messageLogEntryMapper = viewModel.messageLogEntryMapper
                                val dividerDate = dividerHandler.getConversationDate(currentConversationId)
                                current.copy(
                                    messageLog = messageLogEntryMapper.map(
                                        conversation,
                                        dividerDate,
                                        typingUser,
                                        LoadMoreStatus.NONE,
                                        current.currentUserName
                                    ),
                                    typingUser = typingUser
                                )
                            }
                        }
                    }
                }
            }

            is UserAccessRevoked -> {
                // Revocation marks the screen failed and is recorded in three places: the
                // saved-state handle so it survives recreation, the view model field, and the
                // shared access flag.
                state.update { it.copy(userAccessRevoked = true, status = LoadingStatus.FAILED) }
                savedStateHandle["KEY_USER_ACCESS_REVOKED"] = true
                viewModel.isUserAccessRevoked = true
                userAccessFlag.isRevoked = true
            }

            is PostbackFailure -> {
                viewModel.viewModelScope.launch { viewModel.updatePostbackStatus(null, PostbackStatus.FAILED) }
            }

            is PostbackSuccess -> {
                val actionId = event.actionId
                viewModel.viewModelScope.launch { viewModel.updatePostbackStatus(actionId, PostbackStatus.SUCCESS) }
            }

            is UserUpdated -> {
                // A user update after revocation clears all three revocation marks and reloads the
                // screen; the display name is refreshed in every case.
                if (viewModel.isUserAccessRevoked) {
                    savedStateHandle["KEY_USER_ACCESS_REVOKED"] = false
                    viewModel.isUserAccessRevoked = false
                    userAccessFlag.isRevoked = false
                    viewModel.loadScreen(false)
                }
                state.update { it.copy(currentUserName = UserFormatter.displayName(event.user)) }
            }

            is ConversationRefreshed -> {
                viewModel.viewModelScope.launch { viewModel.handleConversationRefreshed(event) }
            }

            is ArticleMapper -> {
                // A file downloaded for the conversation on screen opens, through the messaging file provider, in an
                // app that views it (its type read from the name's last part, as the download receiver names it).
                if (event.conversationId == state.value.conversation?.id) {
                    val context = attachmentDownloader.context
                    // substringAfterLast returns the whole name when it has no underscore, and an
                    // unknown extension gives a null type, so the intent then carries no MIME
                    // type.
                    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(event.file.name.substringAfterLast("_"))
                    // The authority the camera's file provider has (ActionDispatcher kind 15); nothing starts where no app views it.
                    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".zendesk.messaging.provider", event.file), type)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
                    // The resolveActivity check keeps startActivity from throwing when nothing can
                    // handle the file.
                    if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
                }
            }

            is WebViewListener -> {
                // A received message's default web-view action, for the conversation on screen, is published as the screen's links
                // publish one: the web view's size, the URL's tracking, then the extension sheet.
                if (event.conversationId == state.value.conversation?.id) viewModel.viewModelScope.launch {
                    // send may suspend, hence the coroutine. The lambda runs later against the
                    // fragment that collects it, and the size is converted to FileSize by its
                    // constant name.
                    viewModel.events.send { fragment: ConversationFragment -> MessageActionListener2(fragment).publish(event.uri, FileSize.valueOf(event.size.name), ContentType.UNKNOWN) }
                }
            }

            else -> {}
        }
    }

    /**
     * Processes one action and returns its final result. A Continue result dispatches the chained
     * action recursively and returns that result instead. Follow-up actions are launched
     * separately and their results are never awaited.
     */
    override suspend fun <T> dispatch(action: Action): ConversationKitResult<T> {
        val actionProcessor = when (val level = accessLevel) {
            is SdkAccessLevel -> level.actionProcessor
            is UserAccessLevel -> level.actionProcessor
        }
        // The processor comes from the access level read just above, so a logout that swaps the
        // level in an earlier call already routes this action to the new SDK processor.
        val effect = actionProcessor.process(action)

        // Effects not listed here build no events (the postback's result, an opened or failed
        // download, a participant's activity and the realtime channel's status are listed: the
        // screens show them). Result branches below that pass `events` for the others therefore
        // emit nothing.
        val events = when (effect) {
            is CheckForPersistedUserResult -> buildEvents { from(effect) }
            is RefreshUserResult -> buildEvents { from(effect) }
            is CreateUserResult -> buildEvents { from(effect) }
            is CreateConversationResult -> buildEvents { from(effect) }
            is LoginUserResult -> buildEvents { from(effect) }
            is GetConversationResult -> buildEvents { from(effect) }
            is NetworkConnectionChanged -> buildEvents { from(effect) }
            is RealtimeConnectionChanged -> buildEvents { from(effect) }
            is GetConversationsResult -> buildEvents { from(effect) }
            is MessagePrepared -> buildEvents { from(effect) }
            is SendMessageResult -> buildEvents { from(effect) }
            is PushTokenPrepared -> buildEvents { from(effect) }
            is PushTokenUpdateResult -> buildEvents { from(effect) }
            is SendActivityResult -> buildEvents { from(effect) }
            is SendPostbackResult -> buildEvents { from(effect) }
            is OpenAttachmentFromFile -> buildEvents { from(effect) }
            is RefreshConversationResult -> buildEvents { from(effect) }
            is LoadMoreMessagesResult -> buildEvents { from(effect) }
            is UpdateConversationResult -> buildEvents { from(effect) }
            is LogoutUserResult -> buildEvents { from(effect) }
            is AddProactiveMessageResult -> buildEvents { from(effect) }
            is ConversationFieldsResult -> buildEvents { from(effect) }
            is VisitTypeResult -> buildEvents { from(effect) }
            is UploadFileResult -> buildEvents { from(effect) }
            is ConversationsPersisted -> buildEvents { from(effect) }
            is ConversationAddedResult -> buildEvents { from(effect) }
            is IncomingMessage -> buildEvents { from(effect) }
            is ActivityEventReceived -> buildEvents { from(effect) }
            else -> emptyList()
        }

        // The effect decides the outcome. AccessDenied fails without events, and the final else
        // completes with whatever events were built but with no explicit result.
        val result: EffectResult = when (effect) {
            AccessDenied -> EffectResult.Completed(
                result = ConversationKitResult.Failure(ConversationKitError.AccessDenied)
            )
            is UpdateConversationResult -> EffectResult.Completed(events = events, result = effect.result)
            is ConversationsPersisted -> effectProcessor.processConversationsPersisted(effect, events)
            is PersistedUserRetrieved -> effectProcessor.processPersistedUser(effect)
            is ConversationKitSetup -> EffectResult.Completed(result = effect.result)
            is LogoutUserResult -> {
                // A failed logout keeps the current access level. A successful one rebuilds
                // SDK-level access from the environment and hands it back in the result.
                when (val logoutResult = effect.result) {
                    is ConversationKitResult.Failure -> EffectResult.Completed(result = logoutResult)
                    is ConversationKitResult.Success -> {
                        val environment = effectProcessor.environment
                        val storageFactory = environment.storageFactory
                        val config = environment.config
                        val receiver = environment.attachmentDownloadReceiver
                        val context = environment.context
                        // The registered flag guards the unregister call. If unregisterReceiver
                        // still throws, the flag stays true and logout goes on.
                        if (receiver.registered) {
                            try {
                                context.unregisterReceiver(receiver)
                                receiver.registered = false
                            } catch (e: IllegalArgumentException) {
                                // The receiver is not registered with this context.
                            }
                        }
                        // New storages, a new REST client and a new SdkActionProcessor are built
                        // from the app id and base URL in the environment's config, so the
                        // user-level processor is no longer used.
                        val sdkStorage = storageFactory.createSdkStorage()
                        val settings = environment.conversationKitSettings
                        val restClient = environment.restClientFactory.createSdkRestClient(config.app.id, config.baseUrl)
                        val clientInfoProvider = environment.clientInfoProvider
                        val appStorage = storageFactory.createAppStorage(config.app.id)
                        val authStorage = storageFactory.createAuthStorage()
                        val metadata = environment.metadata
                        val sdkActionProcessor = SdkActionProcessor(
                            settings, config, restClient, clientInfoProvider, appStorage, sdkStorage, authStorage, metadata
                        )
                        EffectResult.Completed(
                            SdkAccessLevel(sdkActionProcessor, sdkStorage),
                            events,
                            result = logoutResult
                        )
                    }
                }
            }
            is NetworkConnectionChanged -> EffectResult.Completed(events = events)
            is UserAccessChanged -> effectProcessor.processUserAccessChanged(effect)
            is RefreshUserResult -> {
                // Follow-up actions after a user refresh come from two checks, each made only when
                // the refresh succeeded.
                val actions = ArrayList<Action>()
                val languageTag = effectProcessor.localeProvider.currentLocale().toLanguageTag()
                val refreshResult = effect.result
                if (refreshResult is ConversationKitResult.Success) {
                    val user = refreshResult.value as User
                    val conversations = user.conversations
                    if (conversations.isNotEmpty()) {
                        val defaultConversation = conversations.firstOrNull { it.isDefault }
                        val persistedConversation = effect.persistedConversation
                        if (persistedConversation != null) {
                            val persistedMessages = persistedConversation.messages
                            if (persistedMessages.isNotEmpty()) {
                                val firstMessage = defaultConversation?.messages?.firstOrNull()
                                // If the default conversation's first message differs from the
                                // first persisted message, the first conversation in the user's
                                // list is refreshed. For example, persisted A against fetched B
                                // gives RefreshConversation, and no default conversation compares
                                // null against A.
                                if (firstMessage != persistedMessages.first()) {
                                    actions.add(RefreshConversation(conversations.first().id))
                                }
                            }
                        }
                    }
                    // A user locale that differs from the device's language tag, such as fr-FR
                    // against en-US, leads to an UpdateAppUserLocale with the device tag.
                    if (user.locale != languageTag) {
                        actions.add(UpdateAppUserLocale(languageTag))
                    }
                }
                EffectResult.Completed(events = events, actions = actions, result = effect.result)
            }
            is CreateUserResult -> {
                // The user is refreshed only after a successful creation that left exactly one
                // conversation; a null user or any other count adds no action.
                val hasSingleConversation = effect.user?.conversations?.size == 1
                val actions = if (effect.result is ConversationKitResult.Success && hasSingleConversation) {
                    listOf(RefreshUser)
                } else {
                    emptyList()
                }
                EffectResult.Completed(events = events, actions = actions, result = effect.result)
            }
            is CreateConversationResult -> {
                val createResult = effect.result
                // A created conversation is refreshed only when the effect asks for it, and by the
                // id of the returned conversation.
                val actions = if (createResult is ConversationKitResult.Success && effect.shouldRefresh) {
                    listOf(RefreshConversation((createResult.value as Conversation).id))
                } else {
                    emptyList()
                }
                EffectResult.Completed(events = events, actions = actions, result = createResult)
            }
            is GetConversationResult -> EffectResult.Completed(events = events, result = effect.result)
            is ConnectionChanged -> {
                // Only CONNECTED chains RefreshUser, and the result of that refresh becomes the
                // return value of this dispatch; any other status just completes with its events.
                if (effect.connectionStatus == ConnectionStatus.CONNECTED) {
                    EffectResult.Continue(events = events, nextAction = RefreshUser)
                } else {
                    EffectResult.Completed(events = events)
                }
            }
            is RealtimeConnectionChanged -> {
                // A realtime connection chains ConnectRealtime in the same way; every other status
                // completes.
                if (effect.connectionStatus == ConnectionStatus.CONNECTED_REALTIME) {
                    EffectResult.Continue(events = events, nextAction = ConnectRealtime)
                } else {
                    EffectResult.Completed(events = events)
                }
            }
            is MessagePrepared -> {
                val message = effect.message
                val conversationId = effect.conversationId
                if (effect.hasMetadata) {
                    // With metadata, the metadata update is chained and awaited, while SendMessage
                    // is launched as a separate action. The code sets no order between the two.
                    EffectResult.Continue(
                        events = events,
                        actions = listOf(SendMessage(conversationId, message)),
                        nextAction = UpdateConversationMetadata(effect.metadata, conversationId)
                    )
                } else {
                    EffectResult.Continue(events = events, nextAction = SendMessage(conversationId, message))
                }
            }
            is SendMessageResult -> EffectResult.Completed(events = events, result = effect.result)
            is PushTokenPrepared -> EffectResult.Continue(
                events = events,
                nextAction = UpdatePushToken(effect.token)
            )
            is PushTokenUpdateResult -> EffectResult.Completed(events = events)
            is SendPostbackResult -> EffectResult.Completed(events = events, result = effect.result)
            is SendActivityResult -> EffectResult.Completed(
                events = events,
                result = ConversationKitResult.Success(effect.activityData)
            )
            is GetConversationsResult -> EffectResult.Completed(events = events, result = effect.result)
            is ProactiveMessageReceived -> EffectResult.Completed(
                events = events,
                result = ConversationKitResult.Success(effect.payload)
            )
            is GetProactiveMessageResult -> EffectResult.Completed(events = events, result = effect.result)
            is LoginUserResult -> EffectResult.Completed(
                events = events,
                actions = emptyList(),
                result = effect.result
            )
            is UserTokenProvided -> EffectResult.Completed(
                actions = listOf(ApplyUserToken(effect.token))
            )
            is AddProactiveMessageResult -> EffectResult.Completed(events = events, result = effect.result)
            is ConversationFieldsResult -> EffectResult.Completed(events = events, result = effect.result)
            is VisitTypeResult -> EffectResult.Completed(events = events, result = effect.result)
            is ClientSetupResult -> EffectResult.Completed(result = effect.result)
            is UploadFileResult -> EffectResult.Completed(events = events, result = effect.result)
            is IncomingMessage -> EffectResult.Completed(
                events = events,
                actions = listOf(RefreshConversation(effect.conversationId))
            )
            is ConversationClosedResult -> EffectResult.Completed(events = events, result = effect.result)
            else -> EffectResult.Completed(events = events)
        }

        // The new access level is stored before any events are delivered, so listeners reacting to
        // them already go through the new level.
        result.accessLevel?.let { newAccessLevel ->
            accessLevel = newAccessLevel
        }

        // Connection-status events are taken out here and pass through updateConnectionStatus,
        // which drops statuses equal to the current one.
        updateConnectionStatus(result.events.filterIsInstanceTo(ArrayList<ConnectionStatusChanged>()))

        // All other events are delivered on the main dispatcher, and dispatch suspends until every
        // listener has been called.
        withContext(Dispatchers.Main) { handleEvents(result.events.filterNot { it is ConnectionStatusChanged }) }

        // Each follow-up action runs in its own coroutine in the store's scope; its result and any
        // failure do not affect this call.
        for (nextAction in result.actions) {
            coroutineScope.launch { dispatch<Any>(nextAction) }
        }

        // A Continue result recurses, so a chain of Continue results resolves to its last
        // Completed result. The unchecked cast means a wrong T fails only when the caller reads
        // the value.
        return when (result) {
            is EffectResult.Continue -> dispatch(result.nextAction)
            is EffectResult.Completed -> {
                @Suppress("UNCHECKED_CAST")
                result.result as ConversationKitResult<T>
            }
        }
    }

    /**
     * Every incoming change is compared with the status held before any update, and only changed
     * ones reach listeners. The flow is then set to each status in turn, ending on the last. For
     * example, from DISCONNECTED, [CONNECTED, CONNECTED_REALTIME] forwards both and ends at
     * CONNECTED_REALTIME. [DISCONNECTED] forwards nothing and leaves the value unchanged.
     */
    suspend fun updateConnectionStatus(stateResults: ArrayList<ConnectionStatusChanged>) {
        val changedResults = stateResults.filterNot { it.connectionStatus == connectionStateView.value }
        withContext(Dispatchers.Main) { handleEvents(changedResults) }
        for (change in stateResults) {
            connectionState.update {
                change.connectionStatus
            }
        }
    }
}
