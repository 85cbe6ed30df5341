/*
 * Holds the quick-reply view state in a MutableStateFlow and turns view actions into state updates
 * and dispatcher calls. handleAction is the entry point. Dismiss and Submit both go through
 * submitCurrentText, URL loads and attachments run an ActionSideEffect in viewModelScope, and
 * theme changes copy the current state. One-off events go through a rendezvous Channel exposed as
 * a Flow, so each send waits for a collector.
 */
package app.quickreply.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import guidekit.GuideKit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.MessagingEventDispatcher
import theme.QuickReplyTheme

class QuickReplyViewModel(
    val guideKit: GuideKit,
    val messagingEventDispatcher: MessagingEventDispatcher
) : ViewModel() {

    val state = MutableStateFlow<QuickReplyViewState>(
        QuickReplyState(emptyList(), "", QuickReplyTheme.DEFAULT)
    )
    val stateFlow: StateFlow<QuickReplyViewState> = state.asStateFlow()

    /** The view model as the holder of its [state]. */
    val store: QuickReplyViewModel get() = this

    /**
     * A Channel created with no arguments has no buffer, so senders suspend until the view
     * collects events.
     */
    val actionChannel = Channel<Any>()

    /** One-off events for the view. */
    val events: Flow<Any> = actionChannel.receiveAsFlow()

    /** Opens the first stored entry, or reports that there is none. */
    fun submitCurrentText(isExcerptStrippedWeb: Boolean) {
        // The first stored option becomes the current url and the page to open; options [a, b]
        // give url a, keep [a, b] and open a.
        val text = stateFlow.value.options.firstOrNull()

        if (text != null) {
            val options = stateFlow.value.options.toList()

            state.update {
                QuickReplyState(options, text, it.theme)
            }

            openPage(LoadUrlAction(text), isExcerptStrippedWeb)
            return
        }
        // With nothing stored, the dispatcher is told the view closed.
        viewModelScope.launch {
            messagingEventDispatcher.onClosed()
        }
    }

    /**
     * Runs in viewModelScope, so the dispatch is cancelled if the view model is cleared first.
     */
    internal fun openPage(action: LoadUrlAction, isExcerptStrippedWeb: Boolean) {
        viewModelScope.launch {
            messagingEventDispatcher.onPageOpened(action.url, isExcerptStrippedWeb)
        }
    }

    /** Handles an action from the view, updating the state or launching work. */
    fun handleAction(action: QuickReplyAction) {
        when (action) {
            // Dismiss and Submit differ only in the isExcerptStrippedWeb flag passed to
            // onPageOpened.
            QuickReplyEvent.Dismiss -> {
                submitCurrentText(isExcerptStrippedWeb = false)
            }
            QuickReplyEvent.Submit -> {
                submitCurrentText(isExcerptStrippedWeb = true)
            }
            is LoadUrlAction ->{
                viewModelScope.launch {
                    ActionSideEffect(0, this@QuickReplyViewModel, action).run()
                }
            }
            is RefreshThemeAction -> {
                val theme = action.theme
                // The state is replaced only when the theme actually differs.
                if (theme != stateFlow.value.theme) state.update { it.copy(it.options, it.url, theme) }
            }
            QuickReplyEvent.OpenUrl -> {
                // Goes through the same GuideKit check as any other URL load, using the current
                // url.
                handleAction(LoadUrlAction(stateFlow.value.url))
            }
            is OpenAttachmentAction -> {
                viewModelScope.launch {
                    ActionSideEffect(1, this@QuickReplyViewModel, action).run()
                }
            }
            QuickReplyEvent.Refresh -> {
                viewModelScope.launch {
                    messagingEventDispatcher.onRefreshed()
                }
            }
        }
    }
}
