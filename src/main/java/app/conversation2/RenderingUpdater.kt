/*
 * Maps a rendering or rendering state to an updated copy built from the current screen state read
 * through view.Q, with the integer kind choosing which type is handled. Some kinds nest others:
 * kind 0 runs kind 3 on the header's inner state, kind 5 runs kind 1 on the list's inner state,
 * and any kind outside 0 to 5 runs kind 2 on the banner's inner state. Every call reads
 * view.Q.state afresh, so the result follows whatever state is current at that moment.
 */
package app.conversation2

import android.net.Uri
import app.actions.FlexibleHolder
import app.conversation.state.ConnectionStatus
import app.conversations.ConversationsListConfig
import app.conversations.ConversationsListState
import header.ConversationHeaderRendering
import header.ConversationHeaderState
import loading.LoadingRendering
import chat.connection.ConnectionBannerRendering
import chat.connection.ConnectionBannerState
import chat.connection.ConnectionState
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

/**
 * Applies the current screen state of [view] to one of its renderings or rendering states, selected by [kind].
 */
internal class RenderingUpdater(val view: ConversationsListScreenView, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // The input is cast to the type each kind expects, so callers must pair every kind with
        // the matching input type.
        return when (this.kind) {
            0 -> {
                val builder = input as ConversationHeaderRendering
                // The header's title, description, logo and colours come from kind 3, and the back
                // callback is replaced by view.Q.onBackClick.
                ConversationHeaderRendering(builder.toBuilder().apply { this.state = RenderingUpdater(this@RenderingUpdater.view, 3)(this.state) as ConversationHeaderState; this.onBackButtonClicked = this@RenderingUpdater.view.Q.onBackClick as (() -> Unit)? })
            }

            // The loadMoreStatus is kept from the input, while the conversations and the theme are
            // taken from the screen state.
            1 -> ConversationsListState(
                view.Q.state.conversations as List<listitems.ConversationListItem>,
                (input as ConversationsListState).loadMoreStatus,
                view.Q.state.messagingTheme,
            )

            2 -> {
                val bannerState = input as ConnectionBannerState
                // The states are shifted by one step, so CONNECTING shows as RECONNECTING and
                // CONNECTED shows as RECONNECTED; a null status, which is the default, shows as
                // CONNECTED.
                val connectionStatus = when (view.Q.state.connectionStatus) {
                    ConnectionStatus.DISCONNECTED -> ConnectionState.DISCONNECTED
                    ConnectionStatus.CONNECTING -> ConnectionState.RECONNECTING
                    ConnectionStatus.CONNECTED -> ConnectionState.RECONNECTED
                    else -> ConnectionState.CONNECTED
                }
                // The arguments are positional, so they fill the first five parameters of copy in
                // the order declared there.
                bannerState.copy(
                    connectionStatus,
                    view.Q.state.messagingTheme.surfaceColor,
                    view.Q.state.messagingTheme.onSurfaceColor,
                    view.Q.state.messagingTheme.successColor,
                    view.Q.state.messagingTheme.dangerColor,
                )
            }

            3 -> {
                val builder = input as ConversationHeaderState
                val screenState = view.Q.state
                // The title and the description both use onPrimaryColor, set against the
                // primaryColor status bar.
                builder.copy(
                    title = screenState.title,
                    description = screenState.description,
                    logoUrl = Uri.parse(screenState.logoUrl),
                    statusBarColor = view.Q.state.messagingTheme.primaryColor,
                    titleColor = view.Q.state.messagingTheme.onPrimaryColor,
                    descriptionColor = view.Q.state.messagingTheme.onPrimaryColor,
                )
            }

            4 -> {
                val loadingRendering = input as LoadingRendering
                val listState = view.Q.state.conversationsListState
                val builder = loadingRendering.toBuilder()
                // The spinner shows only while the list state is LOADING; IDLE and every other
                // state hide it.
                builder.state { loadingState ->
                    loadingState.copy(
                        isLoading = listState == ConversationsListLoadState.LOADING,
                        color = view.Q.state.messagingTheme.primaryColor,
                    )
                }
                LoadingRendering(builder)
            }

            5 -> {
                val builder = input as ConversationsListConfig
                // The later assignments win, so primary and secondary end up as the view's
                // callbacks, and only tertiary keeps its value from the input.
                ConversationsListConfig(app.conversations.ConversationsListBuilder().apply {
                    this.primary = builder.onItemClick
                    this.secondary = builder.onItemAction
                    this.tertiary = builder.loadMoreStatus
                    this.extra = builder.state
                    this.secondary = this@RenderingUpdater.view.Q.onRetryItemClick
                    this.primary = this@RenderingUpdater.view.Q.onListItemClick
                    this.quaternary = this@RenderingUpdater.view.Q.onLastItemScrolled
                    // Kind 1 then rebuilds the list state from the current conversations and
                    // theme.
                    this.extra = RenderingUpdater(this@RenderingUpdater.view, 1)(this.extra as ConversationsListState) as ConversationsListState
                })
            }

            else -> {
                val builder = input as ConnectionBannerRendering
                ConnectionBannerRendering(
                    builder.toBuilder().apply {
                        // This kind always leaves the banner's retry tap off, whatever the input had.
                        this.enabled = false
                        this.state = RenderingUpdater(this@RenderingUpdater.view, 2)(this.state) as ConnectionBannerState
                    }
                )
            }
        }
    }
}
