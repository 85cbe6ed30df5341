/*
 * Holds the callbacks of the conversation and conversations list screens in one function object,
 * where caseId picks the branch and owner, argument and extra carry that branch's inputs. Some
 * branches build renderings: cases 0 and 3 fill a retry error state, case 2 builds the
 * conversation screen parameters from the screen's providers, and case 5 rebuilds a quick reply
 * rendering. Others act on input: case 1 sends typed text, cases 7 and 8 route a message by its
 * status, and the final branch serializes a value to a writer. Instances are built with a caseId
 * and later invoked by the renderings they are installed into.
 */
package app.conversation2

import android.content.Context
import callbacks.ConversationCallbackFactory
import com.allwin.R
import app.conversation3.ConversationScreen
import messaging.ui2.ActionHandler
import messaging.ui2.ClickLambdaA
import messaging.ui2.ClickLambdaB
import messaging.ui2.ConversationActionInvoker
import messaging.ui2.ConversationScreenParams
import conversationui.ConversationScreenState
import conversationui.ConversationViewModel
import conversationui.MessageSource
import messaging.ui2.ScreenDefaults
import messaging.ui2.SendTextMessage
import messaging.ui2.StoreFactory
import messaging.ui2.TypingStop2
import app.dispatch.CallbackDispatcher
import app.form.ConfigMapper
import items.MessageItem
import items.MessageLogItem
import items.QuickReplyItem
import java.io.FileWriter
import app.messaging.EventSink
import app.messaging.MessageSink
import app.model.FailedContent
import app.model.Message2
import app.model.SentStatus
import app.quickreply.model.ParamsBuilder
import quickreply.QuickReplyRendering
import quickreply.QuickReplyState
import retry.RetryErrorState
import storage.FileStore
import viewholders.MessageItemViewHolder
import messaging.ui3.MessageViewHolder
import messaging.ui3.QuickReplyViewHolder
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

/**
 * Callbacks of the conversation screens; [caseId] selects which one runs.
 */
class ScreenStateLambda(
    val owner: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Reorders the arguments into owner, argument and extra, and fixes caseId 1, the send-text
     * branch.
     */
    internal constructor(extra: String?, owner: ConversationScreen, argument: ConversationViewModel) : this(
        owner, argument, extra, 1,
    )

    /**
     * Every branch casts owner, argument, extra and p1 to the types it needs, so passing the wrong
     * types for a caseId throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> run {
            val view = owner as ConversationsListScreenView
            val context = argument as Context
            val messageLabel = extra as String
            val state = p1 as RetryErrorState
            // The same retry label color is read again in the copy below, so it fills both of the
            // last two arguments.
            val color = view.Q.state.colorTheme.retryLabelColor
            val retryText = context.getString(R.string.zuia_conversation_message_label_tap_to_retry)

            state.copy(
                messageLabel,
                retryText,
                view.Q.state.colorTheme.retryLabelColor,
                color,
            )
        }

        1 -> {
            val value = extra as String?
            val screen = owner as ConversationScreen
            val viewModel = argument as ConversationViewModel
            val textMessage = p1 as String
            // With a null conversation id nothing is sent and the branch just returns Unit.
            if (value != null) {
                val screenViewModel = screen.conversationScreenViewModel as ConversationViewModel
                val mapper = screenViewModel.messageLogMapper
                // The typing-stop event is emitted only while the mapper is active, and always
                // before the send action is dispatched.
                if (mapper.isActive()) {
                    mapper.emit(TypingStop2(value))
                }
                viewModel.onAction(
                    SendTextMessage(textMessage, null, emptyMap(), value, MessageSource.INPUT_FIELD),
                )
            }
            Unit
        }

        2 -> {
            val screenState = owner as ConversationScreenState
            val screen = argument as ConversationScreen
            val viewModel = extra as ConversationViewModel
            val currentRendering = p1 as ConversationScreenParams
            // Null when the screen state has no conversation; this value is passed to every
            // factory below.
            val conversationId = screenState.conversation?.id
            // Every field copied from currentRendering in the first block is assigned again in the
            // second block. Of the copied values, only config is still read, as the input to the
            // dispatcher in the last assignment.
            ConversationScreenParams(
                ScreenDefaults().apply {
                    onBack = currentRendering.onClose
                    onLinkClick = currentRendering.onAttachmentClick
                    onImageClick = currentRendering.onImageClick
                    onFile = currentRendering.onRetryClick
                    onForm = currentRendering.onLinkClick
                    onClose = currentRendering.onRefresh
                    theme = currentRendering.headerConfig
                    typography = currentRendering.composerConfig
                    onAction = currentRendering.onMessageLongClick
                    onSubmit = currentRendering.onTypingChanged
                    onRetry = currentRendering.onBackClick
                    onCarousel = currentRendering.onMessageAction
                    onDismiss = currentRendering.onScrollToBottom
                    onSelect = currentRendering.onReactionClick
                    onRefresh = currentRendering.onDismissError
                    onCancel = currentRendering.onReconnect
                    onScrollEnd = currentRendering.onTextChanged
                    onReply = currentRendering.onSuggestionClick
                    onHide = currentRendering.onCameraClick
                    onLongPress = currentRendering.onGalleryClick
                    onDownload = currentRendering.onPermissionResult
                    onOpen = currentRendering.onUrlOpen
                    config = currentRendering.state

                    val sendFactory = screen.contextProvider as StoreFactory
                    val loadMoreFactory = screen.networkClient as ConversationCallbackFactory
                    // Each factory is invoked with the view model and conversation id, and its
                    // result is cast to the function shape that the field expects.
                    onLinkClick = sendFactory.invoke(viewModel, conversationId) as (Any?) -> Any?
                    onImageClick = screen.onAttachMenuItemClicked as (Any?) -> Any?
                    onBack = ConversationActionInvoker(screen, conversationId)
                    onForm = (screen.accountProvider as ConversationCallbackFactory).invoke(viewModel, conversationId) as (Any?) -> Any?
                    onClose = (screen.settingsProvider as ConfigMapper).invoke(viewModel) as () -> Any?
                    onFile = (screen.fragmentProvider as ConversationCallbackFactory).invoke(viewModel, conversationId) as (Any?) -> Any?
                    theme = screen.uriHandler as MessageSink
                    typography = screen.webViewUriHandler as EventSink
                    onAction = screen.apiService as ActionHandler
                    onSubmit = (screen.preferencesProvider as ConversationCallbackFactory).invoke(viewModel, conversationId) as (Any?, Any?) -> Any?
                    onRetry = (screen.permissionStore as ConfigMapper).invoke(viewModel) as (Any?) -> Any?
                    onCarousel = (screen.messageRepository as ActionHandler).invoke(conversationId) as (Any?, Any?) -> Any?
                    onDismiss = (screen.conversationRepository as ActionHandler).invoke(conversationId) as () -> Any?
                    onRefresh = screen.onDeniedPermissionActionClicked as () -> Any?
                    onCancel = screen.conversationUseCase as ClickLambdaA
                    onSelect = (screen.apiClient as ConversationCallbackFactory).invoke(viewModel, conversationId) as (Any?) -> Any?
                    onScrollEnd = loadMoreFactory.invoke(viewModel, conversationId) as (Any?) -> Any?
                    onReply = loadMoreFactory.invoke(viewModel, conversationId) as (Any?) -> Any?
                    onTap = screen.settingsStore as ClickLambdaA
                    onHide = screen.remoteDataSource as ClickLambdaA
                    onPreview = screen.attachmentLauncher as StoreFactory
                    onDownload = screen.onCopyTextAction as (Any?) -> Any?
                    onLongPress = ClickLambdaB(
                        viewModel,
                        1,
                    )
                    onOpen = screen.photoPickerProvider as ActionHandler
                    // Must stay last, because it reads config, which still holds
                    // currentRendering.state from the first block, and replaces it with the mapped
                    // screen state.
                    config = CallbackDispatcher(13, screen, screenState).invoke(config) as ConversationScreenState
                },
            )
        }

        3 -> run {
            // Does the same as case 0, but reads the theme of a ConversationScreenView through d.
            val view = owner as ConversationScreenView
            val context = argument as Context
            val messageLabel = extra as String
            val state = p1 as RetryErrorState
            val color = view.d.state.colorTheme.retryLabelColor
            val retryText = context.getString(R.string.zuia_conversation_message_label_tap_to_retry)

            state.copy(
                messageLabel,
                retryText,
                view.d.state.colorTheme.retryLabelColor,
                color,
            )
        }

        4 -> run {
            // Only checks its inputs and reads the message status; nothing is returned.
            owner as MessageViewHolder
            val host = argument as MessageItem
            p1 as Message2

            host.message.status
            Unit
        }

        5 -> run {
            val item = owner as QuickReplyItem
            val viewHolder = argument as QuickReplyViewHolder
            val block = extra as (Any?) -> Any?
            val quickReplyRendering = p1 as QuickReplyRendering

            // The builder is seeded with the old callback and state, and then both are replaced:
            // the state by dispatcher case 19 applied to the old state, and the callback by a
            // dispatcher built from block and item.
            QuickReplyRendering(ParamsBuilder(1).apply {
                primary = quickReplyRendering.callback
                secondary = quickReplyRendering.state

                secondary = CallbackDispatcher(19, item, viewHolder).invoke(secondary) as QuickReplyState
                primary = CallbackDispatcher(20, block, item)
            })
        }

        6 -> run {
            // Only checks its inputs and reads the message status; nothing is returned.
            owner as MessageItemViewHolder
            val item = argument as MessageLogItem
            p1 as Message2

            item.message.status
            Unit
        }

        7 -> run {
            val item = owner as MessageLogItem
            val failedHandler = argument as (Any?) -> Any?
            val sentHandler = extra as ScreenStateLambda
            p1 as String

            val status = item.status
            val message = item.message
            // A FailedContent status passes the message to failedHandler, a SentStatus passes it
            // to sentHandler, and any other status does nothing.
            when (status) {
                is FailedContent -> failedHandler(message)
                is SentStatus -> sentHandler(
                    message,
                )

                else -> {}
            }
            Unit
        }

        8 -> run {
            val item = owner as MessageLogItem
            val dispatcher = argument as CallbackDispatcher
            val failedHandler = extra as (Any?) -> Any?
            val text = p1 as String

            // A message that has not failed sends the typed text to the dispatcher, while a failed
            // one passes the message to failedHandler instead.
            if (item.status !is FailedContent) dispatcher.invoke(text) else failedHandler(item.message)
            Unit
        }

        else -> run {
            // Any caseId outside 0 to 8 lands here.
            val store = owner as FileStore
            val type = extra as Class<*>
            val writer = p1 as FileWriter

            // Serializes argument as the given type and writes the result to the writer; the
            // writer is neither flushed nor closed here, so the caller keeps ownership of it.
            writer.write(store.serializer.serialize(type, argument))
            Unit
        }
    }
}
