/*
 * Builds ConversationViewModel instances through the saved-state factory base, so each view model
 * gets a SavedStateHandle tied to the owning fragment and its default arguments. The constructor
 * takes every dependency once. Each call to create then passes them on, along with the handle and
 * the shared registry object.
 */
package messaging.ui2

import messaging.analytics.MessagingEventReporter
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.conversation.ConversationStateManager
import messaging.conversations.ConversationCache
import events.MessagingEventDispatcher
import kotlinx.coroutines.CoroutineScope
import mapping.MessageLogEntryMapper
import app.messaging.OpenConversationRegistry
import repository.ConversationScreenRepository
import settings.ConversationSettings
import title.ConversationTitleProvider
import app.conversation.state.UploadFileResourceProvider

internal class ConversationViewModelFactory(
    val messagingSettings: ConversationSettings,
    private val messageLogEntryMapper: MessageLogEntryMapper,
    private val newMessagesDividerHandler: ConversationCache,
    private val sdkCoroutineScope: CoroutineScope,
    private val uploadFileResourceProvider: UploadFileResourceProvider,
    private val conversationScreenRepository: ConversationScreenRepository,
    private val typingEvents: MessageLogEntryMapper,
    private val conversationTitleProvider: ConversationTitleProvider,
    private val waitTimeBannerService: ConversationStateManager,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: MessagingEventReporter,
    owner: ConversationFragment,
    defaultArgs: Bundle?,
) :
    AbstractSavedStateViewModelFactory(
        owner,
        defaultArgs,
    ) {

    /**
     * This is the OpenConversationRegistry object itself, not a new instance, so every view model
     * built here shares one registry.
     */
    private val visibleScreenTracker: OpenConversationRegistry = OpenConversationRegistry

    /**
     * Neither key nor modelClass is consulted, and the result is always a ConversationViewModel
     * cast to T. Arguments are passed by position, so their order must match the view model
     * constructor: the handle goes fourth and the registry fifth.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        ConversationViewModel(
            messagingSettings,
            messageLogEntryMapper,
            newMessagesDividerHandler,
            handle,
            visibleScreenTracker,
            sdkCoroutineScope,
            uploadFileResourceProvider,
            conversationScreenRepository,
            typingEvents,
            conversationTitleProvider,
            waitTimeBannerService,
            messagingEventDispatcher,
            analyticsProcessor,
        ) as T
}
