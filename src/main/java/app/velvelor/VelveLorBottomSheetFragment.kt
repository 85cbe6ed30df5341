package app.velvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.messaging.MessagingEventDispatcher
import config.Builder
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.launch
import messaging.analytics.MessagingEventReporter
import ui.conversation.extension.ContentState
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * The bottom sheet that shows a conversation extension (a web page a message's button opened)
 * in a [ConversationExtensionView], driven by [VelveLorViewModel]: the page's finished load
 * submits it (and reports it), back goes to the previous page or closes the sheet, close and a
 * failed load dismiss it. The arguments are [newInstance]'s; [reporter] and [eventDispatcher]
 * are set by whoever shows the sheet. A plain dialog: Material's BottomSheetDialogFragment needs the
 * served CoordinatorLayout, which stubs/ replaces (see its header for the line that keeps it out).
 */
class VelveLorBottomSheetFragment : DialogFragment() {

    lateinit var reporter: MessagingEventReporter
    lateinit var eventDispatcher: MessagingEventDispatcher

    internal val velveLorViewModel: VelveLorViewModel by lazy {
        ViewModelProvider(this, VelveLorViewModelFactory(this, arguments, reporter, eventDispatcher))[VelveLorViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ConversationExtensionView(requireContext())
        val vm = velveLorViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    vm.state.collect { state ->
                        view.render { config ->
                            val builder = Builder()
                            builder.onBackPressed = { vm.dispatch(VelveLorAction.Back) }
                            builder.onRetry = { vm.dispatch(VelveLorAction.Retry) }
                            builder.onRefresh = { vm.dispatch(VelveLorAction.Reset) }
                            builder.onTitleUpdate = { view.titleView.text = it }
                            builder.onNavigate = { vm.dispatch(VelveLorAction.Submit) }
                            builder.onLinkClicked = { url -> url?.let { vm.dispatch(VelveLorAction.OpenUrl(it)) } }
                            builder.onDismiss = { dismissAllowingStateLoss() }
                            builder.onCloseRequest = { dismissAllowingStateLoss() }
                            builder.state(update = {
                                it.copy(
                                    url = state.url,
                                    title = config.state.title,
                                    showBackButton = state.items.isNotEmpty(),
                                    contentState = if (state is VelveLorState.Submitted) ContentState.LOADED else ContentState.LOADING,
                                )
                            }).build()
                        }
                    }
                }
                vm.eventFlow.collect { effect ->
                    when (effect) {
                        VelveLorEffect.Close -> dismissAllowingStateLoss()
                        VelveLorEffect.Retry -> vm.dispatch(VelveLorAction.Reset)
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back goes to the page before (the view model closes the sheet from the first page).
        (requireDialog() as androidx.activity.ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner, app.conversation2.BackPressedCallback(this, 2))
    }

    companion object {
        /** The sheet for the page at [url] of [size], opened in [conversationId] by a [launchType] launch from [source]. */
        fun newInstance(url: String, size: String, launchType: String, conversationId: String, source: String = "") =
            VelveLorBottomSheetFragment().apply {
                arguments = bundleOf(
                    "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL" to url,
                    "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE" to size,
                    "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_LAUNCH_TYPE" to launchType,
                    "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_CONVERSATION_ID" to conversationId,
                    "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SOURCE" to source,
                )
            }
    }
}
