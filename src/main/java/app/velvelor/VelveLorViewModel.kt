/*
 * Turns dispatched actions into VelveLorState values in uiState, which state mirrors, and sends
 * one-off effects through eventChannel. items is a back stack of page urls: Load pushes the
 * current url only when leaving a Submitted page, and Back pops it. Submit also reports the
 * display, using launch arguments from the saved state.
 */
package app.velvelor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.VelveLorDisplayed
import app.events.ExtensionData
import app.messaging.MessagingEventDispatcher
import messaging.analytics.MessagingEventReporter
import util.toMillis
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class VelveLorViewModel(
    val savedStateHandle: SavedStateHandle,
    private val analyticsProcessor: MessagingEventReporter,
    private val messagingEventDispatcher: MessagingEventDispatcher
) : ViewModel() {

    /**
     * Starts with an empty history, the url and size launch arguments (empty if absent), INITIAL
     * mode and empty text.
     */
    private val uiState = MutableStateFlow<VelveLorState>(
        VelveLorState.Initial(
            emptyList(),
            savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL")
                ?: "",
            savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE")
                ?: "",
            DisplayMode.INITIAL,
            ""
        )
    )

    /**
     * Collected eagerly from creation, starting at uiState's current value.
     */
    val state: StateFlow<VelveLorState> =
        uiState.asStateFlow().stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    /**
     * A rendezvous channel, so each send is launched in viewModelScope and dispatch does not wait
     * for a collector; receiveAsFlow hands each effect to one collector.
     */
    private val eventChannel = Channel<VelveLorEffect>()
    val eventFlow: Flow<VelveLorEffect> = eventChannel.receiveAsFlow()

    fun dispatch(action: VelveLorAction) {
        when (action) {
            VelveLorAction.Back -> {
                // Example: items [a, b] on url c become Initial with items [a] on url b, and the
                // Load that follows keeps [a] because Initial is not Submitted. With an empty
                // history the screen is asked to close.
                val previous = uiState.value.items.lastOrNull()
                if (previous != null) {
                    val history = uiState.value.items.dropLast(1)
                    uiState.update {
                        VelveLorState.Initial(history, previous, it.size, it.mode, it.text)
                    }
                    dispatch(VelveLorAction.Load(previous))
                } else {
                    viewModelScope.launch {
                        eventChannel.send(VelveLorEffect.Close)
                    }
                }
            }

            is VelveLorAction.Select -> {
                // Compared with the mirrored state; an unchanged mode leaves uiState untouched.
                if (action.mode != state.value.mode) {
                    uiState.update { it.copy(mode = action.mode) }
                }
            }

            is VelveLorAction.Load -> {
                uiState.update {
                    // Example: from Submitted with items [a] on url b, Load(c) gives Loading([a,
                    // b], c), while Load(b) gives Loading([a], b).
                    val sameUrl = it.url == action.url
                    // Leaving a fully loaded page pushes its url onto the back stack
                    VelveLorState.Loading(
                        if (it is VelveLorState.Submitted && !sameUrl) it.items + it.url else it.items,
                        action.url,
                        it.size,
                        it.mode,
                        it.text
                    )
                }
            }

            is VelveLorAction.Text -> {
                // A null text is stored as the empty string.
                uiState.update { it.copy(text = action.text ?: "") }
            }

            VelveLorAction.Clear -> {
                uiState.update {
                    VelveLorState.Cleared(it.items, it.url, it.size, it.mode, "")
                }
            }

            VelveLorAction.Submit -> {
                uiState.update {
                    // Marking the state Submitted is what lets a later Load to another url push
                    // this one onto the history.
                    VelveLorState.Submitted(it.items, it.url, it.size, it.mode, it.text)
                }
                // Size, source, conversation id and url come from the launch arguments, not from
                // uiState, so the url reported is the first page's even after navigating.
                val size =
                    savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE")
                        ?: ""
                val conversationSource =
                    ConversationSource.fromString(
                        savedStateHandle.get<String>(
                            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SOURCE"
                        ) ?: ""
                    )

                // Survey sources report nothing; otherwise analytics is always reported, and the
                // displayed event is sent only when a conversation id is present.
                if (conversationSource != ConversationSource.SURVEY) {
                    viewModelScope.launch {
                        analyticsProcessor.onVelveLorLoaded(size)
                    }

                    val conversationId =
                        savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_CONVERSATION_ID")
                            ?: ""

                    if (conversationId.isNotEmpty()) {
                        val url =
                            savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL")
                                ?: ""
                        // Each Submit builds a fresh event with a random id and the current time
                        // in milliseconds.
                        val displayedEvent = VelveLorDisplayed(
                            id = UUID.randomUUID().toString(),
                            timestamp = Date().toMillis(),
                            extensionData = ExtensionData(conversationId, url)
                        )
                        messagingEventDispatcher.onEvent(displayedEvent)
                    }
                }
            }

            VelveLorAction.Retry -> {
                viewModelScope.launch {
                    eventChannel.send(VelveLorEffect.Retry)
                }
            }

            VelveLorAction.Reset -> {
                // Reloads the current url; because the url is the same, Load adds nothing to the
                // history.
                dispatch(VelveLorAction.Load(state.value.url))
            }

            is VelveLorAction.OpenUrl -> {
                dispatch(VelveLorAction.Load(action.url))
            }
        }
    }

    /** The analytics reporter the displayed page is reported to. */
    val reporter: MessagingEventReporter get() = analyticsProcessor

    /** Reports the page of [size] as displayed, with the launch type this sheet was opened with (the messaging lambda's id 12). */
    private suspend fun MessagingEventReporter.onVelveLorLoaded(size: String) {
        // coroutineScope returns only once the lambda and any coroutines it starts in this scope
        // have finished.
        coroutineScope { app.messaging.MessagingSuspendLambda(this@VelveLorViewModel, size, 12).invoke(this) }
    }
}
