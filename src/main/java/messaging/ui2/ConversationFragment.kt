package messaging.ui2

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentIntentLauncher
import app.attachments.DefaultAttachmentIntents
import app.conversation3.ConversationScreen
import app.messaging.MessageSink
import app.messaging.permission.PermissionRequester
import app.messaging.OpenConversationRegistry
import app.model.SourceType
import com.allwin.R
import kotlinx.coroutines.launch
import messaging.screen.UrlSource
import screentracking.VisibleScreen
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The fragment that shows a conversation. Its arguments (see `MessagingHelpers.buildFragmentInstance`)
 * name the channel credentials, the conversation, whether to start the default conversation, the
 * screen request as JSON and the notification that opened it; its view model reads them from its
 * saved state. [viewModelFactory] is what the messaging entry point gives it. Hosted by the messaging activity,
 * it runs its links and attachments through [conversationScreen]: the attach menu asks the activity's permission requester,
 * then the screen opens the camera or the document picker, whose files are uploaded.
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

    private val factory by lazy { viewModelFactory!!(this) }

    internal val conversationViewModel: ConversationViewModel by lazy {
        ViewModelProvider(this, factory)[ConversationViewModel::class.java]
    }

    /** The screen's links and attachments; none outside the messaging activity, whose permission requester it needs. */
    internal var conversationScreen: ConversationScreen? = null

    /**
     * Closes the screen (the conversation's id is given): the keyboard hides, the screen leaves the visible ones, the
     * activity finishes; the back handler's kind 1 runs it where this screen is the activity's own.
     */
    internal val messagingCallbacks: (Any?) -> Unit = {
        val activity = requireActivity()
        val focus = activity.currentFocus
        if (focus != null) (activity.getSystemService("input_method") as? android.view.inputmethod.InputMethodManager)?.hideSoftInputFromWindow(focus.windowToken, 0)
        OpenConversationRegistry.visibleScreens.remove(VisibleScreen.CONVERSATION)
        activity.finish()
    }

    /** Registered as the fragment is made, as activity results require. */
    private val attachmentIntentLauncher = AttachmentIntentLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationScreenView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = view as ConversationScreenView
        val viewModel = conversationViewModel
        screen.onAction = { viewModel.dispatchAction(it) }
        screen.onBackButtonClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val links = MessageSink { url, source, _, _ -> openLink(url, source) }
        conversationScreen = (activity as? MessagingActivity)?.let { host ->
            ConversationScreen(
                screen, { _: Any? -> screen.onBackButtonClicked?.invoke() }, ::openAppSettings, { itemId: Any? -> onAttachMenuItemClicked(itemId as Int) },
                links, links, DefaultAttachmentIntents(), viewLifecycleOwner.lifecycleScope, viewModel,
                factory.messagingSettings, { text: Any? -> copyText(text as String) }, host.permissionRequester, attachmentIntentLauncher,
            )
        }
        screen.onAttachMenuItemClicked = { (conversationScreen?.onAttachMenuItemClicked as ((Any?) -> Unit)?)?.invoke(it) }
        screen.onDeniedPermissionActionClicked = { (conversationScreen?.onDeniedPermissionActionClicked as (() -> Unit)?)?.invoke() }
        val log = screen.messageLogView
        log.onLoadMore = {
            val conversation = viewModel.uiState.value.conversation
            val oldest = conversation?.messages?.minByOrNull { it.received }
            if (conversation != null && oldest != null) viewModel.dispatchAction(LoadMoreMessages(conversation.id, oldest.timestamp))
        }
        log.onFailedMessageClicked = { message -> ReplyActionCallback(currentId(), viewModel, 0)(message) }
        log.onUriClicked = { uri, source ->
            if (source == UrlSource.IMAGE) {
                startActivity(ImageViewerIntent(requireActivity(), credentials.orEmpty(), currentId()).intent.also { it.uri = uri })
            } else {
                openLink(uri, source)
            }
        }
        log.onCopyText = ::copyText
        log.onFormSubmitted = { message, fields -> currentId()?.let { viewModel.dispatchAction(SendFormResponse(fields, lm.d_2(message), it)) } }
        log.onFormFieldChanged = { formId, event -> viewModel.viewModelScope.launch { viewModel.handleFormFields(formId, event) } }
        log.onPostbackClicked = { actionId, text -> currentId()?.let { viewModel.dispatchAction(SendPostbackMessage(it, actionId, text)) } }
        log.onReplyClicked = { action -> ReplyActionCallback(currentId(), viewModel, 3)(action) }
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

    /**
     * The attach menu: the camera asks for its permission first, the gallery for the storage one up to API 32 (later
     * the picker needs none); a denied permission shows the screen's notice, whose action opens the app's settings.
     */
    private fun copyText(text: String) {
        // The clip label is empty; only the text matters.
        (requireActivity().getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
    }

    private fun openLink(url: String, source: messaging.screen.UrlSource) {
        val open = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        conversationScreen?.handleUri(url, source, open) ?: open()
    }

    private fun onAttachMenuItemClicked(itemId: Int) {
        val screen = conversationScreen ?: return
        val requester = screen.permissionRequester as PermissionRequester
        val ask = { permission: String, launch: () -> Unit ->
            requester.requestPermission(permission) { granted ->
                if (granted) launch() else conversationViewModel.dispatchAction(ShowDeniedPermission)
            }
        }
        when {
            itemId == R.id.menu_item_camera -> ask(Manifest.permission.CAMERA, screen::launchCamera)
            itemId != R.id.menu_item_gallery -> Unit
            Build.VERSION.SDK_INT <= 32 -> ask(Manifest.permission.READ_EXTERNAL_STORAGE, screen::launchDocumentPicker)
            else -> screen.launchDocumentPicker()
        }
    }

    private fun openAppSettings() {
        conversationViewModel.dispatchAction(DismissDeniedPermission)
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }

    companion object {
        /** Builds the conversation view model's factory for a fragment; set by the messaging entry point. */
        @Volatile
        internal var viewModelFactory: ((ConversationFragment) -> ConversationViewModelFactory)? = null
    }
}
