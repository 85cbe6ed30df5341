/*
 * Maps each part of the conversation screen, namely the header, the connection and wait-time
 * banners, the message log, the composer and the loading view, from the state and callbacks in
 * view.rendering, with kind choosing the part. Rendering kinds 0, 6, 8, 9 and any unmatched kind
 * build a new rendering and get its state by calling a second RenderingMapper of state kind 2, 1,
 * 4, 7 or 3 on it, so each pair must stay in step. Kind 5 is not a mapping but the load-more
 * listener that kind 8 installs. Each call reads view.rendering when it runs, so results follow
 * the view's latest rendering.
 */
package messaging.ui2

import android.net.Uri
import android.view.View
import composer.MessageComposerRendering
import composer.MessageComposerState
import composerbuilder.MessageComposerBuilder
import app.conversation.state.ConnectionStatus
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerState
import chat.connection.ConnectionState
import header.ConversationHeaderRendering
import header.ConversationHeaderState
import loading.LoadingRendering
import logbuilder.MessageLogBuilder
import messagelog.MessageLogRendering
import messagelog.MessageLogState
import statebuilder.StateRenderingBuilder
import stateupdates.StateUpdate
import waittimebanner.WaitTimeBannerRendering
import waittimebanner.WaitTimeBannerState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Updates one part of the conversation screen from the view's current rendering;
 * [kind] selects which part is mapped.
 */
class RenderingMapper(val view: ConversationScreenView, val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is cast to the type the kind expects, so a mismatched kind and argument throws
     * ClassCastException; state kinds 1, 2, 3, 4 and 7 never read o.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = (o as ConversationHeaderRendering).toBuilder()
                // Kind 2 rebuilds the header state from the view alone, replacing the builder's
                // state; the back button callback is then also taken from the view.
                val stateUpdate = RenderingMapper(view, 2)
                builder.state = stateUpdate(builder.state) as ConversationHeaderState
                builder.onBackButtonClicked = view.rendering.onBackButtonClicked
                ConversationHeaderRendering(builder)
            }
            1 -> {
                // Translates the screen's connection status into the banner's state: DISCONNECTED
                // stays DISCONNECTED, CONNECTING becomes RECONNECTING, CONNECTED becomes
                // RECONNECTED, and any other status falls back to CONNECTED.
                val connectionState = when (view.rendering.state.connectionStatus) {
                    ConnectionStatus.DISCONNECTED -> ConnectionState.DISCONNECTED
                    ConnectionStatus.CONNECTING -> ConnectionState.RECONNECTING
                    ConnectionStatus.CONNECTED -> ConnectionState.RECONNECTED
                    else -> ConnectionState.CONNECTED
                }
                val theme = view.rendering.state.messagingTheme
                ConnectionBannerState(
                    connectionState,
                    theme.dangerColor,
                    theme.onActionColor,
                    theme.successColor,
                    theme.onSuccessColor,
                )
            }
            2 -> {
                val state = view.rendering.state
                // The logo URL string is parsed into a Uri; the theme's primary color fills two
                // color slots and its on-primary color the next two.
                ConversationHeaderState(
                    state.title,
                    state.description,
                    Uri.parse(state.logoUrl),
                    view.rendering.state.accessibilityTitle,
                    view.rendering.state.messagingTheme.primaryColor,
                    view.rendering.state.messagingTheme.primaryColor,
                    view.rendering.state.messagingTheme.onPrimaryColor,
                    view.rendering.state.messagingTheme.onPrimaryColor,
                )
            }
            3 -> {
                val state = view.rendering.state
                val theme = state.messagingTheme
                WaitTimeBannerState(
                    state.waitTimeBannerType,
                    theme.messageColor,
                    theme.onMessageColor,
                    theme.actionColor,
                )
            }
            4 -> {
                val state = view.rendering.state
                MessageLogState(
                    state.messageLogEntryList,
                    state.scrollToBottom,
                    state.mapOfDisplayedFields,
                    state.shouldAnnounceMessage,
                    state.seeLatestVisible,
                    state.showPostbackErrorBanner,
                    state.postbackErrorText,
                    state.messagingTheme,
                    state.statusText,
                )
            }
            5 -> {
                // Serves as the message log's load-more listener (see kind 8), so o must be a
                // Boolean. For example, false, or true before any conversation exists, does
                // nothing; true with a conversation passes the timestamp of the first message in
                // its list to onLoadMoreMessages.
                val shouldLoadMore = o as Boolean
                val conversation = view.rendering.state.conversation
                if (conversation != null && shouldLoadMore) {
                    // first() needs a non-empty message list and throws NoSuchElementException on
                    // an empty one.
                    val timestamp = conversation.messages.first().timestamp
                    view.rendering.onLoadMoreMessages.invoke(timestamp)
                }
                // Returns Unit because this kind only triggers a callback and maps no value.
                Unit
            }
            6 -> {
                val builder = (o as ConnectionBannerRendering).toBuilder()
                // The retry callback comes from the view, and the state is rebuilt by kind 1.
                builder.onRetryClicked = view.rendering.onRetryClicked
                val stateUpdate = RenderingMapper(view, 1)
                builder.state = stateUpdate(builder.state) as ConnectionBannerState
                ConnectionBannerRendering(builder)
            }
            7 -> {
                val state = view.rendering.state
                val theme = state.messagingTheme
                // Input is enabled unless the state blocks chat input. The composer gets
                // View.GONE, which takes no layout space, when hideComposer is set, and
                // View.VISIBLE otherwise.
                MessageComposerState(
                    !state.blockChatInput,
                    state.gallerySupported,
                    state.cameraSupported,
                    state.attachmentsEnabled,
                    if (state.hideComposer) View.GONE else View.VISIBLE,
                    4096,
                    theme.actionColor,
                    theme.onActionColor,
                    theme.onActionColor,
                    theme.actionColor,
                    theme.onActionColor,
                    theme.iconColor,
                    theme.disabledColor,
                    state.composerText,
                )
            }
            8 -> {
                val rendering = o as MessageLogRendering
                // Copies ten callbacks and the state of the current rendering into a fresh
                // builder. Every one of those ten, and the state, is replaced below, so the
                // result's values come from the view and from kinds 4 and 5.
                val builder = MessageLogBuilder(2)
                builder.onReplyActionSelected = rendering.onReplyActionSelected
                builder.onFailedMessageClicked = rendering.onFailedMessageClicked
                builder.uriHandler = rendering.uriHandler
                builder.onFormFocusChangedListener = rendering.onFormFocusChangedListener
                builder.onFormDisplayedFieldsChanged = rendering.onFormDisplayedFieldsChanged
                builder.onLoadMoreListener = rendering.onLoadMoreListener
                builder.onRetryLoadMoreClickedListener = rendering.onRetryLoadMoreClickedListener
                builder.onSeeLatestClickedListener = rendering.onSeeLatestClickedListener
                builder.onCopyTextAction = rendering.onCopyTextAction
                builder.onFileAttachmentClicked = rendering.onFileAttachmentClicked
                builder.state = rendering.state
                // Kind 4 builds the message log state from the view alone.
                val stateUpdate = RenderingMapper(view, 4)
                builder.state = stateUpdate(builder.state) as MessageLogState
                builder.onReplyActionSelected = view.rendering.onReplyActionSelected
                builder.onFailedMessageClicked = view.rendering.onFailedMessageClicked
                builder.uriHandler = view.rendering.uriHandler
                // webViewUriHandler, onCarouselAction, onSendPostbackMessage and onFormCompleted
                // are set only from the view, never copied from the current rendering.
                builder.webViewUriHandler = view.rendering.webViewUriHandler
                builder.onCarouselAction = view.rendering.onCarouselAction
                builder.onSendPostbackMessage = view.rendering.onSendPostbackMessage
                builder.onCopyTextAction = view.rendering.onCopyTextAction
                builder.onFormCompleted = view.rendering.onFormCompleted
                builder.onFormFocusChangedListener = view.rendering.onFormFocusChangedListener
                builder.onFormDisplayedFieldsChanged = view.rendering.onFormDisplayedFieldsChanged
                // Load-more events are routed to kind 5 of this class, which calls
                // onLoadMoreMessages with the first message's timestamp; retry-load-more clicks go
                // to ConversationScreenCallbacks of kind 2.
                builder.onLoadMoreListener = RenderingMapper(view, 5)
                builder.onRetryLoadMoreClickedListener = ConversationScreenCallbacks(view, 2)
                builder.onSeeLatestClickedListener = view.rendering.onSeeLatestClickedListener
                builder.onFileAttachmentClicked = view.rendering.onFileAttachmentClicked
                MessageLogRendering(builder)
            }
            9 -> {
                val rendering = o as MessageComposerRendering
                // Same copy-then-override pattern as kind 8: the send, typing and text-change
                // callbacks are replaced by the view's, the attach callback is set only from the
                // view, and the state comes from kind 7.
                val builder = MessageComposerBuilder(10)
                builder.onSendButtonClicked = rendering.onSendButtonClicked
                builder.onTyping = rendering.onTyping
                builder.onTextChanges = rendering.onTextChanges
                builder.state = rendering.state
                builder.onSendButtonClicked = view.rendering.onSendButtonClicked
                builder.onAttachButtonClicked = view.rendering.onAttachButtonClicked
                builder.onTyping = view.rendering.onTyping
                builder.onTextChanges = view.rendering.onTextChanges
                val stateUpdate = RenderingMapper(view, 7)
                builder.state = stateUpdate(builder.state) as MessageComposerState
                MessageComposerRendering(builder)
            }
            10 -> {
                // The loading rendering's state is updated from the view's current status through
                // a StateUpdate.
                val status = view.rendering.state.status
                val builder = (o as LoadingRendering).toBuilder()
                builder.updateState(StateUpdate(15, status, view))
                LoadingRendering(builder)
            }
            else -> {
                // Any kind not matched above, for example 11 or -1, treats o as the wait-time
                // banner rendering and rebuilds its state through kind 3.
                val rendering = o as WaitTimeBannerRendering
                val builder = StateRenderingBuilder(4)
                builder.state = rendering.state
                val stateUpdate = RenderingMapper(view, 3)
                builder.state = stateUpdate(builder.state) as WaitTimeBannerState
                WaitTimeBannerRendering(builder)
            }
        }
    }
}
