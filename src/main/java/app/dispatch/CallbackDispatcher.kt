/*
 * Routes many small callbacks through one Function1 whose integer kind picks the behavior. The
 * captured and owner values are bound when the dispatcher is built, and input is the argument the
 * callback later receives. Kinds 0 and 3 start the sign-in flow through HiddenActivity with a
 * PendingIntent, and fall back to a ThunkDispatcher callback if the launch throws. Other kinds
 * rebuild UI renderings or states by copying the incoming one into a builder and swapping in new
 * handlers, colors or text. The rest forward values to sinks, preference editors, executors or a
 * JavaScript prompt, and every kind casts its three values to fixed types, so a mismatched value
 * throws ClassCastException.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.CancellationSignal
import android.text.Spanned
import android.webkit.JsPromptResult

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity

import app.actions.FlexibleHolder
import app.article.ArticleState
import app.articleviewer.ArticleViewerRendering
import app.banner.BannerRendering
import app.banner.BannerType
import app.banner.ButtonBannerState
import app.builders.ReplyChannel
import app.cancellation.CancellationChecker
import app.chat.ConversationActions
import app.conversation2.ConversationEntryHandler
import app.conversation2.ConversationLoadState
import app.conversation2.ConversationRepository
import app.conversation2.ConversationsListHandler
import app.conversation2.ConversationsListScreenConfig
import app.conversation2.ConversationsListScreenState
import app.conversation2.FragmentActionHandler
import app.conversation3.ConversationScreen
import app.conversations.ActionLambda
import app.conversations.LoadMoreViewHolder
import app.credentials.CredentialsHolder
import app.dialog.SelectionDialog
import app.errors.ExceptionHelper
import app.events.TaskEvent
import app.form.FieldFocusAction
import app.form.FormHolder
import app.form.ListItemSetter
import app.form.SelectField
import app.formbutton.FormButtonRendering
import app.handlers.HandlerHolder
import app.loading.LoadingState
import app.loadmore.LoadMoreRendering
import app.loadmore.LoadMoreState
import app.logging.Constants
import app.managers.ManagerHolder
import app.messagelog.MessageLogAction
import app.messages.LoadMoreTarget
import app.messages.QuickReplyContent
import app.messages.TextMessageTarget
import app.messages.UrlTarget
import app.messaging.DeviceCapabilities
import app.messaging.MessageSink
import app.model.ImageContent
import app.model.LinkItem
import app.model.TextContent
import app.quickreply.model.QuickReplyOption
import app.quickreply.model.QuickReplyState
import app.quickreply.viewmodel.ArticleStateOwner
import app.quickreply.viewmodel.ArticleViewerArgs
import app.quickreply.viewmodel.PendingState
import app.runtime.RecomposerState
import app.runtime.ShutdownCoordinator
import app.runtime.StateSubscriber
import app.screen.ConversationScreenState
import app.screen.LoadStatus
import app.service.ResultValue
import app.signin.CredentialTask
import app.signin.IntentExtras
import app.text.TextHelper
import com.allwin.R
import com.google.android.gms.auth.api.identity.BeginSignInResult
import iterators.ValueCallback
import messaging.screen.UrlSource
import messaging.ui.MessagingHelpers
import messaging.ui3.QuickReplyViewHolder
import messaging.ui3.LoadMoreViewHolder as ScreenLoadMoreViewHolder
import util.RetryAction
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Each instance is fixed to one kind for its lifetime, and captured and owner are read-only values
 * whose meaning depends entirely on that kind: a CancellationSignal and holder in one instance, a
 * view and message text in another.
 */
class CallbackDispatcher(
    val kind: Int,
    val captured: Any?,
    val owner: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kinds with no result return Unit and kind 26 returns null. Any kind outside 0 to 26 falls
     * through to the banner branch at the end, so an unexpected kind value still runs that
     * branch's casts.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kind 0 continues sign-in with a BeginSignInResult and does nothing further if the
            // signal was cancelled before the result arrived.
            0 -> {
                val cancellationSignal = captured as CancellationSignal
                val holder = owner as CallbackHolder
                val context = holder.context

                // The cast runs before the cancellation check, so an input of the wrong type
                // throws even if the operation was already cancelled.
                val result = input as BeginSignInResult
                if (CancellationChecker.isCancelled(cancellationSignal)) return Unit

                // Try to start hidden activity to handle sign-in
                val hiddenIntent = Intent(context, HiddenActivity::class.java)
                // The holder's session is attached under the BEGIN_SIGN_IN tag, which separates
                // this request from the SIGN_IN_INTENT tag used by kind 3.
                IntentExtras.attach(
                    holder.session,
                    hiddenIntent,
                    "BEGIN_SIGN_IN"
                )
                // The result's pending intent travels in EXTRA_FLOW_PENDING_INTENT to
                // HiddenActivity, the component this intent targets.
                hiddenIntent.putExtra(
                    "EXTRA_FLOW_PENDING_INTENT",
                    result.getPendingIntent()
                )
                // Any exception from startActivity is caught here rather than propagated, and it
                // is reported through ThunkDispatcher kind 0 instead.
                try {
                    context.startActivity(hiddenIntent)
                } catch (e: Exception) {
                    val callback = ThunkDispatcher(holder, 0)
                    // Cancellation is checked again because it may have happened during the launch
                    // attempt, and a cancelled request receives no failure callback.
                    if (CancellationChecker.isCancelled(cancellationSignal)) return Unit
                    callback.invoke()
                }
                Unit
            }

            // Kind 1 rebuilds the conversations-list screen config in a ConversationRepository
            // builder.
            1 -> {
                val listContentState = captured as ConversationsListScreenState
                val handler = owner as ConversationsListHandler
                input as ConversationsListScreenConfig
                // Every incoming field is first copied so the builder mirrors the input. The click
                // and paging handlers are then all overwritten with ones bound to handler, so only
                // the copied state survives, and it is transformed first.
                val builder = ConversationRepository()
                builder.onBackButtonClicked = input.onBackButtonClicked
                builder.onClick = input.onClick
                builder.onListItemClick = input.onListItemClick
                builder.onSecondaryClick = input.onSecondaryClick
                builder.onEntryClick = input.onEntryClick
                builder.onStartPaging = input.onStartPaging
                builder.onDismissCreateConversationError = input.onDismissCreateConversationError
                builder.state = input.state

                val configState = builder.state as ConversationsListScreenState
                // StateUpdate kind 26 combines the captured list state with the config's current
                // state, and its result must still be a ConversationsListScreenState or the cast
                // throws.
                builder.state = StateUpdate(listContentState, 26).invoke(configState) as ConversationsListScreenState
                // FragmentActionHandler kinds 0 to 5 and ConversationEntryHandler kinds 0 and 1
                // each bind one event to handler. onEvent has no incoming counterpart and is set
                // only here.
                builder.onBackButtonClicked = FragmentActionHandler(handler, 0)
                builder.onClick = FragmentActionHandler(handler, 1)
                builder.onListItemClick = ConversationEntryHandler(handler, 0)
                builder.onSecondaryClick = FragmentActionHandler(handler, 2)
                builder.onEntryClick = ConversationEntryHandler(handler, 1)
                builder.onStartPaging = FragmentActionHandler(handler, 3)
                builder.onDismissCreateConversationError = FragmentActionHandler(handler, 4)
                builder.onEvent = FragmentActionHandler(handler, 5)
                ConversationsListScreenConfig(builder)
            }

            // Kind 2 discards the incoming state and builds a LoadingState that is visible only
            // for ConversationLoadState.LOADING.
            2 -> {
                val loadState = captured as ConversationLoadState
                val screenView = owner as ConversationsListScreenView
                val kit = input as LoadingState
                val isLoading = loadState == ConversationLoadState.LOADING
                // The progress color comes from the theme of the view's current list state, and it
                // is null if that state or theme is null.
                val progressColor = (screenView.Q?.state as ConversationsListScreenState?)?.messagingTheme?.actionColor
                LoadingState(
                    isLoading,
                    progressColor
                )
            }
            // Kind 3 runs the same launch-and-fallback flow as kind 0, but the PendingIntent is
            // the input itself, the holder is a ManagerHolder, and the fallback is ThunkDispatcher
            // kind 17.
            3 -> {
                val cancellationSignal = captured as CancellationSignal
                val holder = owner as ManagerHolder
                val context = holder.context
                val signInIntent = input as PendingIntent
                if (CancellationChecker.isCancelled(cancellationSignal)) return Unit

                // Try to start hidden activity for sign-in
                // Create Intent for HiddenActivity
                val intent = Intent(context, HiddenActivity::class.java)
                IntentExtras.attach(holder.session, intent, "SIGN_IN_INTENT")
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInIntent)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {

                    val callback =
                        ThunkDispatcher(holder, 17)
                    // A cancellation that arrived during the failed launch suppresses the
                    // fallback, as in kind 0.
                    if (CancellationChecker.isCancelled(cancellationSignal)) return Unit
                    callback.invoke()
                }
                Unit
            }

            // Kind 4 removes any pending posts of taskDispatcher from the holder's Handler queue
            // when a Throwable arrives. A run already in progress is not affected.
            4 -> {
                val handlerHolder = captured as HandlerHolder
                val taskDispatcher = owner as TaskDispatcher
                input as Throwable
                handlerHolder.handler.removeCallbacks(taskDispatcher)
                Unit
            }

            // Kind 5 rewires a load-more row rendering, using ReplyChannel(2) as a builder whose
            // primary slot holds the retry callback and whose secondary slot holds the state.
            5 -> {
                val loadMoreViewHolder = captured as LoadMoreViewHolder
                val actionCallback = owner as ConversationActions
                input as LoadMoreRendering
                val rendering = ReplyChannel(2)
                rendering.primary = input.onRetryClicked
                rendering.secondary = input.state
                // Retry clicks go to ActionDispatcher kind 12, built from the view holder's
                // listener and actionCallback, which replaces the input's onRetryClicked.
                rendering.primary = ActionDispatcher(
                    12,
                    loadMoreViewHolder.listener,
                    actionCallback
                )
                // ActionLambda kind 0 maps the old LoadMoreState to the new one, and the cast
                // requires the copied state to be a LoadMoreState.
                rendering.secondary = ActionLambda(actionCallback, 0)
                    .invoke(rendering.secondary as LoadMoreState) as LoadMoreState
                LoadMoreRendering(rendering)
            }

            // Kind 6 builds an error ArticleState for the article content view from owner's
            // message text and the localized tap-to-retry label. The incoming state is not used.
            6 -> {
                val articleView = captured as ArticleContentView
                val errorMessage = owner as String
                val articleState = input as ArticleState

                val errorTextColor = articleView.Q.e.b

                val context = articleView.context
                val retryLabel = context.getString(R.string.zuia_guide_article_view_tap_to_retry_label)
                val retryTextColor = articleView.Q.e.b
                ArticleState.create(
                    errorMessage,
                    retryLabel,
                    retryTextColor,
                    errorTextColor
                )
            }

            // Kind 7 hands input to the subscriber first and then to the optional callback, and a
            // null callback is skipped.
            7 -> {
                val subscriber = captured as StateSubscriber
                val callback = owner as ValueCallback?
                subscriber.update(input)
                callback?.accept(input)
                Unit
            }

            // Kind 8 records a shutdown while holding shutdownCoordinator.lock, so the failure
            // write and the state transition happen as one step relative to any other block
            // synchronized on that lock.
            8 -> {
                val shutdownCoordinator = captured as ShutdownCoordinator
                val existingFailure = owner as Throwable?
                val newCause = input as Throwable?

                synchronized(shutdownCoordinator.lock) {
                    // The new cause is added as suppressed only when both throwables exist and the
                    // new one is not a CancellationException. For example, a cancellation arriving
                    // after an IOException leaves that IOException's suppressed list unchanged.
                    if (existingFailure != null && newCause != null) {
                        // If new cause is not just a cancellation, record it as suppressed

                        val actualCause = if (newCause is CancellationException) {
                            null
                        } else {
                            newCause
                        }

                        actualCause?.let {
                            ExceptionHelper.addSuppressed(existingFailure, it)
                        }
                    }
                    // Store the failure and update recomposer state to shut down
                    shutdownCoordinator.failure = existingFailure

                    // The shared state is moved to RecomposerState.ShutDown through transition,
                    // with null passed as the first argument.
                    val stateRef = RecomposerState.ShutDown
                    shutdownCoordinator.state
                        .transition(null, stateRef)
                }
                Unit
            }

            // Kind 9 passes the chosen dialog index to the composer view's handler and then
            // dismisses the dialog, so the handler runs while the dialog is still showing.
            9 -> {
                val messageComposerView = captured as MessageComposerView
                val dialog = owner as SelectionDialog
                // A non-Int input throws here, before the handler or the dismissal runs.
                val selectedIndex = (input as Int).toInt()

                messageComposerView.w.b.invoke(selectedIndex)
                dialog.dismiss()
                Unit
            }

            // Kind 10 builds the same error ArticleState as kind 6, but for a
            // ConversationExtensionView, taking its colors from the view's config state textColor.
            10 -> {
                val velveLorView = captured as ConversationExtensionView
                val fallbackMessage = owner as String
                val articleState = input as ArticleState

                val errorBackgroundColor = velveLorView.config.state.textColor

                val context = velveLorView.context
                val retryLabel = context.getString(R.string.zuia_guide_article_view_tap_to_retry_label)
                val retryTextColor = velveLorView.config.state.textColor

                ArticleState.create(
                    fallbackMessage,
                    retryLabel,
                    retryTextColor,
                    errorBackgroundColor
                )
            }

            // Kind 11 copies the form button rendering and replaces only its click handler, with
            // ActionDispatcher kind 18 bound to the form holder and the focus action.
            11 -> {
                val formHolder = captured as FormHolder
                val fieldFocusAction = owner as FieldFocusAction

                input as FormButtonRendering
                val rendering = input.toBuilder()
                rendering.onButtonClicked = ActionDispatcher(
                    18,
                    formHolder,
                    fieldFocusAction
                )
                FormButtonRendering(rendering)
            }

            // Kind 12 runs the setter first and then passes the same list to the field's
            // onSelectionChanged listener.
            12 -> {
                val itemSetter = captured as ListItemSetter
                val selectField = owner as SelectField
                val renderedItem = input as List<*>

                itemSetter.invoke(renderedItem)
                selectField.onSelectionChanged.invoke(renderedItem)
                Unit
            }

            // Kind 13 copies owner's initialState rather than input, and fills in camera
            // permission, camera availability and the user-guide setting from the screen.
            13 -> {
                val conversationScreen = captured as ConversationScreen
                val initialState = owner as ConversationScreenState
                input as ConversationScreenState

                val capabilities = conversationScreen.capabilities as DeviceCapabilities
                // FEATURE_CAMERA_ANY reports any front, back or external camera, so a device with
                // only a front camera still counts as camera-capable.
                val isCameraAvailable = capabilities.context.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                initialState.copy(
                    hasCameraPermission = capabilities.hasCameraPermission(),
                    isCameraAvailable = isCameraAvailable,
                    shouldShowUserGuide = conversationScreen.messagingSettings.showUserGuide
                )
            }

            // Kind 14 turns the incoming banner state into a failed-postback banner, using owner's
            // styled text and the screen's accent colors.
            14 -> {
                val view = captured as ConversationScreenView
                val fallbackMessage = owner as Spanned
                val state = input as ButtonBannerState

                val screenState = view.d.y
                val showBanner = screenState.showPostbackErrorBanner
                val colors = screenState.colors
                // The banner shows with the screen's postback-error flag, and text and icon share the
                // onAccent color.
                state.copy(
                    viewType = BannerType.FAILED_BANNER,
                    isVisible = showBanner,
                    textColor = colors.onAccentColor,
                    backgroundColor = colors.accentColor,
                    iconColor = colors.onAccentColor,
                    styledText = fallbackMessage
                )
            }

            // Kind 15 works like kind 2: it is visible only for LoadStatus.LOADING and takes its
            // color from the screen's loading color.
            15 -> {
                val loadStatus = captured as LoadStatus
                val view = owner as ConversationScreenView
                val input = input as LoadingState
                LoadingState(
                    loadStatus == LoadStatus.LOADING,
                    view.d.y.colors.loadingColor
                )
            }

            // Kind 16 ignores the clicked string beyond its cast and always opens the UrlTarget's
            // own url through the captured function.
            16 -> {
                val dispatcher = captured as Function1<Any?, Any?>
                val request = owner as UrlTarget
                input as String

                dispatcher.invoke(request.url)
                Unit
            }

            // Kind 17 sends a file-sourced url to the sink, along with whether the image has a
            // non-empty file name and its source type as mapped by TextHelper.fromValue.
            17 -> {
                val messageSink = captured as MessageSink
                val imageContent = owner as ImageContent
                val uri = input as String

                val phaseValue = UrlSource.FILE
                val hasFileName = MessagingHelpers.hasNonEmptyFileName(imageContent)
                val sourceTypeValue = imageContent.sourceType.value

                val mappedSourceType = TextHelper.fromValue(sourceTypeValue)
                messageSink.send(uri, phaseValue, hasFileName, mappedSourceType)
                Unit
            }

            // Kind 18 mirrors kind 5 for the screen-level load-more holder, routing retry to
            // RetryAction kind 9 and mapping the state with ActionLambda kind 21.
            18 -> {
                val viewHolder = captured as ScreenLoadMoreViewHolder
                val callback = owner as LoadMoreTarget

                input as LoadMoreRendering
                val rendering = ReplyChannel(2)
                rendering.primary = input.onRetryClicked
                rendering.secondary = input.state
                rendering.primary = RetryAction(viewHolder, 9)
                rendering.secondary =
                    ActionLambda(callback, 21).invoke(rendering.secondary as LoadMoreState) as LoadMoreState
                LoadMoreRendering(rendering)
            }

            // Kind 19 ignores the previous state and builds a fresh QuickReplyState from the
            // holder's colors, with one option per content item that keeps each item's id and text
            // in the same order.
            19 -> {
                val quickReplyContent = captured as QuickReplyContent
                val viewHolder = owner as QuickReplyViewHolder
                val previousState = input as QuickReplyState

                val links = quickReplyContent.items
                val mappedOptions = links.map { link ->
                    QuickReplyOption(link.id, link.text)
                }
                QuickReplyState(
                    viewHolder.foregroundColor,
                    viewHolder.backgroundColor,
                    mappedOptions
                )
            }

            // Kind 20 passes the first item whose text equals the selected option's text to the
            // captured function. Matching is by text only, so two items sharing a text always
            // resolve to the earlier one.
            20 -> {
                val articleViewer = captured as Function1<Any?, Any?>
                val quickReplyContent = owner as QuickReplyContent
                val selectedOption = input as QuickReplyOption

                val options = quickReplyContent.items
                val selectedLinkItem = options.iterator()
                while (selectedLinkItem.hasNext()) {
                    val it = selectedLinkItem.next()
                    if ((it as LinkItem).text == selectedOption.text) {
                        articleViewer.invoke(it)
                        return Unit
                    }
                }
                // An option whose text matches no item ends here, with the same exception and
                // message that Iterable.first with a predicate throws.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }

            // Kind 21 sends a text-message url to the sink with the file-name flag fixed to false,
            // and the message content must be TextContent or the cast throws.
            21 -> {
                val messageSink = captured as MessageSink
                val textTarget = owner as TextMessageTarget
                val uri = input as String

                val phaseValue = UrlSource.TEXT

                val messageContent = textTarget.message.content
                val textContent = messageContent as TextContent
                val mappedSourceType =
                    TextHelper.fromValue(textContent.sourceType.value)
                messageSink.send(
                    uri,
                    phaseValue,
                    false,
                    mappedSourceType
                )
                Unit
            }

            // Kind 22 writes one preference into the editor, choosing the put method from the
            // captured value's runtime type, and null removes the key. For example, a captured 3L
            // with key k calls putLong(k, 3), while a Double matches no branch and leaves the
            // editor untouched. Nothing is committed here.
            22 -> {
                val value = captured
                val key = owner as String
                val editor = input as SharedPreferences.Editor

                when (value) {
                    null -> editor.remove(key)

                    is String -> editor.putString(key, value)

                    is Int -> editor.putInt(
                        key,
                        value
                    )

                    is Boolean -> editor.putBoolean(
                        key,
                        value
                    )

                    is Float -> editor.putFloat(
                        key,
                        value
                    )

                    is Long -> editor.putLong(
                        key,
                        value
                    )

                    // Other value types are not stored
                    else -> Constants.logLevel
                }
                Unit
            }

            // Kind 23 rebuilds the article viewer rendering, updating its state through
            // ActionLambda kind 25 and taking the menu and URL-override handlers from the args.
            // The input's retry handler is kept.
            23 -> {
                val articleViewerArgs = captured as ArticleViewerArgs
                val pendingState = owner as PendingState

                input as ArticleViewerRendering
                val rendering = input.toBuilder()
                rendering.updateState(
                    ActionLambda(pendingState, 25)
                )
                rendering.onMenuItemClicked = articleViewerArgs.onMenuItemClicked
                rendering.shouldOverrideUrl = articleViewerArgs.shouldOverrideUrl
                ArticleViewerRendering(rendering)
            }

            // Kind 24 works like kind 23 but applies ActionLambda kind 24 on the state owner and
            // also replaces onRetryButtonClicked from the args.
            24 -> {
                val articleViewerArgs = captured as ArticleViewerArgs
                val articleStateOwner = owner as ArticleStateOwner

                input as ArticleViewerRendering
                val rendering = input.toBuilder()
                rendering.updateState(
                    ActionLambda(articleStateOwner, 24)
                )
                rendering.onMenuItemClicked = articleViewerArgs.onMenuItemClicked
                rendering.shouldOverrideUrl = articleViewerArgs.shouldOverrideUrl
                rendering.onRetryButtonClicked = articleViewerArgs.onRetryButtonClicked
                ArticleViewerRendering(rendering)
            }

            // Kind 25 wraps the task event in a CredentialTask and hands it to the executor, which
            // decides the thread the task runs on.
            25 -> {
                val analyticsExecutor = captured as Executor
                val analyticsHolder = owner as CredentialsHolder
                input as TaskEvent
                analyticsExecutor.execute(
                    CredentialTask(
                        analyticsHolder,
                        input,
                        0
                    )
                )
                Unit
            }

            // Kind 26 completes a WebView JavaScript prompt from a service result, and captured is
            // not read.
            26 -> {
                val originalPrompt = owner as JsPromptResult
                val serviceResult = input as ResultValue

                // On failure the prompt is cancelled and the error logged, and requireNonNull
                // throws if a failed result carries no error.
                if (serviceResult.isFailure) {
                    originalPrompt.cancel()
                    val message = Objects.requireNonNull(serviceResult.error)
                    FlexibleHolder.logError(message)
                } else {
                    // A success with a null value also cancels the prompt, which gives the page
                    // the same outcome as a failure without anything being logged.
                    val confirmedValue = serviceResult.value as String?
                    if (confirmedValue != null) {
                        originalPrompt.confirm(confirmedValue)
                    } else {
                        originalPrompt.cancel()
                    }
                }
                // This kind returns null, while the other side-effect kinds return Unit.
                null
            }

            else -> {
                // For every other kind, the banner gets a click handler from ActionDispatcher kind
                // 25 built with the message log view and owner's list, and its state is updated
                // through MessageLogAction kind 3.
                val messageLogView = captured as MessageLogView
                val latestPairs = owner as List<*>
                val input = input as BannerRendering

                val bannerState = input.toBuilder()
                val textAction = ActionDispatcher(
                    25,
                    messageLogView,
                    latestPairs
                )
                bannerState.onViewClicked = textAction
                bannerState.updateState(
                    MessageLogAction(messageLogView, 3)
                )
                BannerRendering(bannerState)
            }
        }
    }
}
