package messaging.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.messaging.OpenConversationRegistry
import app.model.SourceType
import kotlinx.coroutines.launch
import messaging.screen.UrlSource
import screentracking.VisibleScreen
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * The fragment that shows a conversation. Its arguments (see `MessagingHelpers.buildFragmentInstance`)
 * name the channel credentials, the conversation, whether to start the default conversation, the
 * screen request as JSON and the notification that opened it; its view model reads them from its
 * saved state. [viewModelFactory] is what the messaging entry point gives it.
 */
class ConversationFragment : Fragment() {
    /** The channel credentials the screen connects with. */
    val credentials: String?
        get() = arguments?.getString("ConversationFragment.ARG_CREDENTIALS")

    /** The conversation to show; none means the default one. */
    val conversationId: String?
        get() = arguments?.getString("ConversationFragment.ARG_CONVERSATION_ID")

    /** Whether the default conversation is started when none is given. */
    val shouldStartDefaultConversation: Boolean
        get() = arguments?.getBoolean("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION") ?: false

    /** The screen request as JSON, when one was given. */
    val navigationLogic: String?
        get() = arguments?.getString("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC")

    /** The notification that opened the screen, when one did. */
    val notificationId: Int?
        get() = arguments?.takeIf { it.containsKey("NOTIFICATION_ID") }?.getInt("NOTIFICATION_ID")

    /** A job the fragment's coroutines wait for before they touch the view model's saved state. */
    var pendingJob: kotlinx.coroutines.Job? = null

    internal val conversationViewModel: ConversationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!(this))[ConversationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationScreenView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = view as ConversationScreenView
        val viewModel = conversationViewModel
        screen.onAction = { viewModel.dispatchAction(it) }
        screen.onBackButtonClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val log = screen.messageLogView
        log.onLoadMore = {
            val conversation = viewModel.uiState.value.conversation
            val oldest = conversation?.messages?.minByOrNull { it.received }
            if (conversation != null && oldest != null) viewModel.dispatchAction(LoadMoreMessages(conversation.id, oldest.timestamp))
        }
        log.onFailedMessageClicked = { message -> currentId()?.let { viewModel.dispatchAction(ResendFailedMessage(message, it)) } }
        log.onUriClicked = { uri, source ->
            if (source == UrlSource.IMAGE) {
                startActivity(ImageViewerIntent(requireActivity(), credentials.orEmpty(), currentId()).intent.also { it.uri = uri })
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        }
        log.onCopyText = { text ->
            // The clip label is empty; only the text matters.
            (requireActivity().getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
        }
        log.onFormSubmitted = { message, fields -> currentId()?.let { viewModel.dispatchAction(SendFormResponse(fields, lm.d_2(message), it)) } }
        log.onFormFieldChanged = { formId, event -> viewModel.viewModelScope.launch { viewModel.handleFormFields(formId, event) } }
        log.onPostbackClicked = { actionId, text -> currentId()?.let { viewModel.dispatchAction(SendPostbackMessage(it, actionId, text)) } }
        log.onReplyClicked = { action ->
            currentId()?.let { viewModel.dispatchAction(SendTextMessage(action.text, action.payload, action.metadata ?: emptyMap(), it, SourceType.BOT)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { screen.render(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        OpenConversationRegistry.visibleScreens.add(VisibleScreen.CONVERSATION)
    }

    override fun onPause() {
        OpenConversationRegistry.visibleScreens.remove(VisibleScreen.CONVERSATION)
        super.onPause()
    }

    private fun currentId() = conversationViewModel.uiState.value.conversation?.id

    companion object {
        /** Builds the conversation view model's factory for a fragment; set by the messaging entry point. */
        @Volatile
        internal var viewModelFactory: ((ConversationFragment) -> ConversationViewModelFactory)? = null
    }
}
