/*
 * Builds the conversations list view model in the activity's saved-state scope and passes its six
 * dependencies straight through; visibleScreenTracker defaults to the OpenConversationRegistry
 * object.
 */
package app.conversation2

import messaging.analytics.MessagingEventReporter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.conversation.state.ConversationKit
import messagingevents.MessagingEventDispatcher
import repository.ConversationsListRepository as Dispatcher
import app.messaging.OpenConversationRegistry
import settings.ConversationSettings

internal class ConversationsListViewModelFactory(
    private val messagingSettings : ConversationSettings,
    private val conversationKit: ConversationKit,
    private val repository: Dispatcher,
    private val visibleScreenTracker: OpenConversationRegistry = OpenConversationRegistry,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: MessagingEventReporter,
    activity: AppCompatActivity,
) : AbstractSavedStateViewModelFactory(activity, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Always builds a ConversationsListViewModel whatever modelClass is asked for; the
        // unchecked cast holds when the caller requests that class or one of its supertypes.
        return ConversationsListViewModel(
            messagingSettings = messagingSettings,
            conversationKit = conversationKit,
            repository = repository,
            visibleScreenTracker = visibleScreenTracker,
            messagingEventDispatcher = messagingEventDispatcher,
            analyticsProcessor = analyticsProcessor
        ) as T
    }
}
