package app.conversation2

import androidx.lifecycle.ViewModel
import app.conversation.state.ChatEvent
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ConversationAddedSuccess
import app.conversation.state.ConversationRemovedSuccess
import app.model.Conversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The conversation list's view model in its smallest form: the conversations shown and the
 * connection status, as the store's events (listener kind 1) change them.
 */
class ConversationsListViewModel : ViewModel() {
    val conversations = MutableStateFlow<List<Conversation>>(emptyList())
    val connectionStatus = MutableStateFlow<app.conversation.state.ConnectionStatus?>(null)

    suspend fun handleEvent(event: ChatEvent) {
        when (event) {
            is ConversationAddedSuccess -> conversations.update { list -> listOf(event.conversation) + list.filter { it.id != event.conversation.id } }
            is ConversationRemovedSuccess -> conversations.update { list -> list.filter { it.id != event.conversationId } }
            is ConnectionStatusChanged -> connectionStatus.value = event.connectionStatus
            else -> Unit
        }
    }
}
