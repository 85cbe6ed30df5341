/*
 * Runs one of twenty-one unrelated suspend blocks for the messaging screens, picked by caseIndex
 * when the object is invoked with a coroutine scope. Each block casts receiver and captured to the
 * types it needs, so the caller must pair the index with matching arguments, or the cast throws.
 * Some blocks start further instances of this class or of other suspend lambdas, such as case 5
 * launching case 11 in the session's scope. Most blocks finish as soon as their work is done, but
 * those that collect a flow or use repeatOnLifecycle may stay suspended for a long time.
 */
package app.messaging

import analytics.ConversationEventType
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import callbacks.NotificationCallback
import collectors.SessionStateCollector
import com.allwin.R
import config.MessagingConfig
import messaging.ui2.CheckPollingStatus
import conversation.ConversationAction
import conversation.ConversationFlowCollector
import messaging.ui2.ConversationFragment
import conversation.ConversationSuspendLambda
import conversation.ConversationViewModel
import conversation.MessagingEvent
import messaging.ui2.TypingStart
import conversation.TypingStartEvent
import messaging.ui2.TypingStop
import conversation.TypingStopEvent
import app.velvelor.VelveLorViewModel
import conversationlist.ConversationListFragment
import dispatch.MessagingEventDispatcher
import app.events.ArticleBrowserClicked
import app.events.ArticleBrowserData
import interaction.InteractionEmitter
import interaction.StartInteraction
import interaction.StopInteraction
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kit.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lambdas.SharedSuspendLambda
import links.LinkOpener
import logging.Logger
import messages.FileSize
import messages.MessageAction
import app.model.Participant
import navigation.ValueCollector
import notification.NotificationPresenter
import notify.NotificationBuilder
import platform.CompositionContexts
import predicates.StatePredicate
import quickreply.CloseQuickReplies
import app.quickreply.viewmodel.LoadUrlAction
import app.quickreply.viewmodel.QuickReplyEvent
import app.quickreply.viewmodel.QuickReplyViewModel
import app.quickreply.viewmodel.SendTextRequest
import recomposition.RecompositionLoop
import messaging.analytics.ArticleClicked
import messaging.analytics.VelveLorDisplayed
import app.inject.ServiceGraph
import session.ConversationSession
import time.TimeUtils
import ui.UiState
import uievents.TypingAction

/** Several suspend blocks sharing one class; [caseIndex] selects the block to run. */
class MessagingSuspendLambda(
    private val receiver: Any?,
    private val captured: Any?,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * With a null receiver, only cases 4, 6 and 9 can run; every other case casts receiver to a
     * non-null type, and that cast fails on null.
     */
    constructor(captured: Any?, caseIndex: Int) : this(null, captured, caseIndex)

    /**
     * Every path returns Unit except case 18, which returns a Result wrapping the participant or
     * the caught exception.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                val controller = receiver as ConversationController
                controller.database.dataSource().saveAll(captured as List<Nothing>)
            }
            1 -> {
                (receiver as Flow<Any?>).collect(ValueCollector(captured, 3))
            }
            2 -> {
                val context = receiver as Context
                val handler = MessagingConfig.handler
                if (handler != null) {
                    val notificationData = captured as LinkedHashMap<*, *>
                    val presenter = NotificationPresenter(
                        NotificationBuilder(context, "MESSAGING_NOTIFICATION_CHANNEL_ID"),
                        context
                    )
                    handler.notify(
                        context,
                        notificationData,
                        presenter,
                        MessagingConfig.notificationIcon,
                        NotificationCallback(7)
                    )
                } else {
                    Logger.level
                }
            }
            3 -> {
                val fragment = receiver as ConversationFragment
                val messagingEntry = fragment.messagingEntry
                // Navigation is allowed: the conversation entry and everything above it are
                // popped. A list fragment is added only if none is already tagged, so no duplicate
                // is stacked.
                if (messagingEntry != null && messagingEntry.isNavigationAllowed(fragment.request)) {
                    val navigator = fragment.messagingNavigator
                    val fragmentManager = navigator.fragmentManager
                    fragmentManager.popBackStack("ConversationFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    if (fragmentManager.findFragmentByTag("ConversationListFragment") != null) {
                        return Unit
                    }
                    val credentials = fragment.credentials
                    val listFragment: Fragment = ConversationListFragment()
                    val arguments = Bundle()
                    arguments.putString("ConversationListFragment.ARG_CREDENTIALS", credentials)
                    listFragment.arguments = arguments
                    navigator.show(listFragment, "ConversationListFragment")
                    return Unit
                }
                // Navigation is not allowed or there is no entry: the view model's dispatcher is
                // unregistered before the hosting activity finishes.
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    MessagingEventDispatcher.unregister(viewModel.messagingEventDispatcher)
                }
                (captured as FragmentActivity).finish()
            }
            4 -> {
                val fragment = captured as ConversationFragment
                // The theme job is stored on the fragment so other code can reach it, and join
                // waits for it to finish before the theme is rebuilt.
                val themeJob = scope.launch { ConversationSuspendLambda(fragment, 0).invoke(this) }
                fragment.themeJob = themeJob
                themeJob.join()
                // If the fragment is no longer resumed after the wait, the theme update and the
                // collection below are skipped.
                if (!fragment.resumed) {
                    return Unit
                }
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    val newTheme = Preconditions.buildTheme(
                        fragment.requireContext(),
                        fragment.messagingSettings,
                        fragment.userLightColors,
                        fragment.userDarkColors
                    )
                    val stateFlow = viewModel.stateFlow
                    // Apply the rebuilt theme only when it differs from the current one
                    if (stateFlow.value.messagingTheme != newTheme) {
                        // The compare-and-set loop retries when another writer changed the state
                        // in between, so only messagingTheme is replaced and concurrent changes to
                        // other fields are kept.
                        do {
                            val current = stateFlow.value
                        } while (!stateFlow.compareAndSet(current, current.copy(messagingTheme = newTheme)))
                    }
                }
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // repeatOnLifecycle restarts the block each time the view reaches STARTED and
                    // cancels it on stop, so this call suspends until that lifecycle is destroyed.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        SharedSuspendLambda(fragment, 27).invoke(this)
                    }
                }
            }
            5 -> {
                val viewModel = receiver as ConversationViewModel
                val conversationId = viewModel.getConversationId()
                val session = viewModel.session
                val sessionScope = session.scope
                // Both collectors are launched in the session's scope, not in the caller's scope.
                // The first one runs case 11 of this class with the same session and conversation
                // id.
                sessionScope.launch { MessagingSuspendLambda(session, conversationId, 11).invoke(this) }
                sessionScope.launch { SharedSuspendLambda(session, conversationId, 28).invoke(this) }
                val screen = ConversationScreen(conversationId)
                val openScreens = ScreenRegistry.openScreens
                // Re-adding moves the screen to the end of the set
                openScreens.remove(screen)
                openScreens.add(screen)
                // The read event is posted before the polling check, so the two are handled in
                // that order.
                viewModel.postEvent(MessagingEvent(ConversationEventType.CONVERSATION_READ, conversationId))
                viewModel.postEvent(CheckPollingStatus.INSTANCE)
            }
            6 -> {
                val viewModel = captured as ConversationViewModel
                val cache = viewModel.cache
                val conversationId = viewModel.getConversationId()
                // Only the conversation id is removed from the set of open conversations; the rest
                // of the cache stays.
                cache.openConversations.remove(conversationId)
            }
            7 -> {
                (receiver as ConversationViewModel).handleEvent(captured as ConversationAction)
            }
            8 -> {
                (receiver as ConversationViewModel).reporter.sendEvent(ArticleClicked((captured as MessageAction).url))
            }
            9 -> {
                val viewModel = captured as ConversationViewModel
                val stateManager = viewModel.conversationStateManager
                val conversationId = viewModel.getConversationId()
                // The state listener is registered only when retry is enabled, and the
                // conversation id is set first so it is in place when the listener is added. The
                // request flow is collected in every case.
                if (stateManager.isRetryEnabled()) {
                    stateManager.conversationId = conversationId
                    stateManager.conversationKit.addListener(stateManager.stateListener)
                }
                // collect suspends for as long as the request flow keeps emitting.
                stateManager.requestFlow.collect(ConversationFlowCollector(viewModel, 5))
            }
            10 -> {
                val events = (captured as ConversationSession).events
                // Only TypingStart and TypingStop send an event; any other TypingAction sends
                // nothing.
                when (val action = receiver as TypingAction) {
                    is TypingStart -> {
                        Logger.level
                        events.send(TypingStartEvent(action.conversationId))
                    }
                    is TypingStop -> {
                        Logger.level
                        events.send(TypingStopEvent(action.conversationId))
                    }
                }
            }
            11 -> {
                val session = receiver as ConversationSession
                // captured must be the conversation id string; this collection suspends for as
                // long as the connection state flow is active.
                session.connection.state.collect(SessionStateCollector(5, session, captured as String))
            }
            12 -> {
                val viewModel = receiver as VelveLorViewModel
                val velveLorEventReporter = viewModel.reporter
                // A missing launch-type argument is reported as an empty string.
                val velveLorLaunchType: String = viewModel.savedStateHandle.get<String>(
                    "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_LAUNCH_TYPE"
                ) ?: ""
                var className = ""
                try {
                    // valueOf throws IllegalArgumentException for a name that is not a constant,
                    // so an unknown captured value is reported with an empty class name instead of
                    // failing the event.
                    className = FileSize.valueOf(captured as String).typeName
                } catch (_: IllegalArgumentException) {
                }
                velveLorEventReporter.sendEvent(
                    VelveLorDisplayed(
                        velveLorLaunchType,
                        className
                    )
                )
            }
            13 -> {
                val recompositionLoop = receiver as RecompositionLoop
                val view = captured as View
                try {
                    // first suspends until the state matches the predicate. The finally block also
                    // runs if this wait is cancelled.
                    recompositionLoop.state.first(StatePredicate(2, 2))
                } finally {
                    // Drop the view's composition context if it still points at this loop
                    if (CompositionContexts.get(view) === recompositionLoop) {
                        // The identity check keeps a view that was handed to a different loop from
                        // losing that loop's context.
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
            }
            14 -> {
                (receiver as SharedFlow<Any?>).collect(ValueCollector(captured, 5))
            }
            15 -> {
                val url = (captured as LoadUrlAction).url
                val viewModel = receiver as QuickReplyViewModel
                val actionChannel = viewModel.actionChannel
                // The URL is sent as a text request before anything else. Then the quick replies
                // are closed if no actions are left, or reset otherwise.
                actionChannel.send(SendTextRequest(url))
                if (viewModel.store.state.value.actions.isEmpty()) {
                    actionChannel.send(CloseQuickReplies)
                } else {
                    viewModel.handleAction(QuickReplyEvent.RESET)
                }
                val dispatcher = viewModel.messagingEventDispatcher
                // Each click gets a fresh random id and the current time, so two clicks on the
                // same URL give two separate events.
                val id = UUID.randomUUID().toString()
                val timestamp = TimeUtils.now(Date())
                dispatcher.dispatch(ArticleBrowserClicked(id, timestamp, ArticleBrowserData(url)))
            }
            16 -> {
                (receiver as InteractionEmitter).emit(captured as StartInteraction)
            }
            17 -> {
                (receiver as InteractionEmitter).emit(captured as StopInteraction)
            }
            18 -> {
                val participant = captured as Participant
                // Any exception from the network call is returned as Result.failure instead of
                // being thrown.
                return try {
                    val serviceGraph = receiver as ServiceGraph
                    serviceGraph.networkClient.call("YOUR_APP_ID", participant)
                    Result.success(participant)
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine still stops when it is cancelled
                    // and is not turned into an ordinary failure result.
                    if (e is CancellationException) {
                        throw e
                    }
                    Result.failure(e)
                }
            }
            // join waits until the job completes for any reason, and only then is the UI state
            // dismissed.
            19 -> {
                (receiver as Job).join()
                (captured as UiState).dismiss()
            }
            else -> {
                (receiver as LinkOpener).preconditions.openUri(captured as Uri)
            }
        }
        // Shared exit for every case that does not return earlier; any index outside 0 to 19,
        // negative ones included, takes the link-opening branch above.
        return Unit
    }
}
