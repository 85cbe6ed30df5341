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
 * its attach menu asks the activity for the permission it needs, then opens the camera or the document picker,
 * whose files are uploaded.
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

    /** Registered as the fragment is made, as activity results require. */
    private val attachmentIntentLauncher = AttachmentIntentLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationScreenView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = view as ConversationScreenView
        val viewModel = conversationViewModel
        screen.onAction = { viewModel.dispatchAction(it) }
        screen.onBackButtonClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        screen.onAttachMenuItemClicked = ::onAttachMenuItemClicked
        screen.onDeniedPermissionActionClicked = ::openAppSettings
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
    private fun onAttachMenuItemClicked(itemId: Int) {
        // The permissions are asked through the messaging activity; elsewhere the menu does nothing.
        val host = activity as? MessagingActivity ?: return
        val ask = { permission: String, launch: () -> Unit ->
            host.requestPermission(permission) { granted ->
                if (granted) launch() else conversationViewModel.dispatchAction(ShowDeniedPermission)
            }
        }
        when {
            itemId == R.id.menu_item_camera -> ask(Manifest.permission.CAMERA, ::launchCamera)
            itemId != R.id.menu_item_gallery -> Unit
            Build.VERSION.SDK_INT <= 32 -> ask(Manifest.permission.READ_EXTERNAL_STORAGE, ::launchDocumentPicker)
            else -> launchDocumentPicker()
        }
    }

    /** Each starts only when an activity handles its intent; what it gives is uploaded into the shown conversation. */
    private fun launchCamera() {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        if (intent.resolveActivity(requireContext().packageManager) != null) attachmentIntentLauncher.launchCamera(intent, ::upload)
    }

    private fun launchDocumentPicker() {
        val intent = DefaultAttachmentIntents().documentPickerIntent()
        if (intent.resolveActivity(requireContext().packageManager) == null) return
        attachmentIntentLauncher.galleryLauncher.launch(intent)
        attachmentIntentLauncher.onDocumentSelected = ::upload
    }

    private fun upload(files: Any?) {
        val uploads = (files as? List<*> ?: listOf(files)).map { it as FileUpload }
        currentId()?.let { conversationViewModel.dispatchAction(UploadFiles(uploads, it)) }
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
