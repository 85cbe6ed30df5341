package app.conversation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.messaging.OpenConversationRegistry
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import listitems.ConversationEntry
import messaging.screen.Conversation
import messaging.ui.MessagingHelpers
import screentracking.VisibleScreen
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The conversations list screen. Its view model lives in the activity's store, so the list survives
 * the activity's restart; a tapped or newly created conversation opens in the fragment's container,
 * and back leaves the screen. [viewModelFactory] is what the messaging entry point gives it.
 */
class ConversationsListFragment : Fragment() {

    internal val conversationsListScreenViewModel: ConversationsListViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory!!(requireActivity() as AppCompatActivity))[ConversationsListViewModel::class.java]
    }

    private val credentials: String get() = arguments?.getString(ARG_CREDENTIALS).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ContextSupplier(requireContext(), 0)() as View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = view as ConversationsListScreenView
        val viewModel = conversationsListScreenViewModel
        screen.onCreateConversationClick = { viewModel.handleAction(CreateConversation) }
        screen.onDismissCreateConversationError = { viewModel.handleAction(CreateConversationHandled) }
        // Bound to the view, so a conversation shown in the list's place takes back presses first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 0))
        // Takes each successful load's refresh signal, which the load waits for, while the view lives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refreshSource.collect {} }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val emitter = StateEmitter(this@ConversationsListFragment, 0)
                val events = StateEmitter(this@ConversationsListFragment, 1)
                launch { viewModel.conversationEventsFlow.receiveAsFlow().collect(events) }
                viewModel.state.collect { state ->
                    emitter.emit(state)
                    if (state.createConversationState == CreateConversationState.SUCCESS) viewModel.handleAction(CreateConversationHandled)
                }
            }
        }
    }

    /** Whether this is the list the messaging activity opens first (its back leaves messaging). */
    internal val isDefault: Boolean get() = activity is MessagingActivity

    /** The list's view, which [StateEmitter] renders each state into. */
    internal val conversationListScreen: ConversationsListScreenView get() = requireView() as ConversationsListScreenView

    /** What asks for the permissions the list needs: the messaging activity. */
    internal val permissionRequester: Any get() = requireActivity()

    override fun onResume() {
        super.onResume()
        OpenConversationRegistry.visibleScreens.add(VisibleScreen.CONVERSATIONS_LIST)
        conversationsListScreenViewModel.handleAction(ScreenShown)
    }

    override fun onPause() {
        OpenConversationRegistry.visibleScreens.remove(VisibleScreen.CONVERSATIONS_LIST)
        super.onPause()
    }

    /** Shows the conversation [conversationId] in this fragment's place; back returns to the list. */
    private fun openConversation(conversationId: String) {
        parentFragmentManager.beginTransaction()
            .replace(id, MessagingHelpers.buildFragmentInstance(credentials, conversationId, null, Conversation(conversationId), false))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val ARG_CREDENTIALS = "ConversationListFragment.ARG_CREDENTIALS"

        /** Builds the list's view model factory for an activity; set by the messaging entry point. */
        @Volatile
        internal var viewModelFactory: ((AppCompatActivity) -> ConversationsListViewModelFactory)? = null

        /** Shows [conversationId] in [fragment]'s place (the list's entry handlers call it). */
        fun openConversation(fragment: ConversationsListFragment, conversationId: String) = fragment.openConversation(conversationId)

        fun newInstance(credentials: String) = ConversationsListFragment().apply {
            arguments = Bundle().apply { putString(ARG_CREDENTIALS, credentials) }
        }
    }
}
