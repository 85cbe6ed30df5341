package messaging.ui2

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import app.attachments.AttachmentIntentLauncher
import app.attachments.DefaultAttachmentIntents
import app.conversation3.ConversationScreen
import app.messaging.permission.PermissionRequester
import app.messaging.OpenConversationRegistry
import app.model.SourceType
import com.allwin.R
import kotlinx.coroutines.launch
import messaging.screen.UrlSource
import messaging.VisibleScreen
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
class ConversationFragment : sl.k() {
    /** The channel credentials the screen connects with. */
    val credentials: String?
        get() = arguments?.getString("ConversationFragment.ARG_CREDENTIALS")
    override val K get() = credentials

    /** The help-centre kit whose article links open in the article sheet; the messaging entry point gives it. */
    override val w get() = checkNotNull(guideKit) { "No help-centre kit was given." }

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
    internal val messagingCallbacks: (Any?) -> Unit = MessagingCallbacks2(this, 2)

    /** Registered as the fragment is made, as activity results require. */
    private val attachmentIntentLauncher = AttachmentIntentLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationScreenView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = view as ConversationScreenView
        val viewModel = conversationViewModel
        screen.onAction = { viewModel.dispatchAction(it) }
        screen.onBackButtonClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        screen.onRetryClicked = { viewModel.viewModelScope.launch { ReconnectCoroutine(viewModel, true)(this) } }
        screen.onReloadClicked = ConversationActions2(this, 2)
        val links = MessageActionListener2(this)
        conversationScreen = (activity as? MessagingActivity)?.let { host ->
            ConversationScreen(
                screen, { _: Any? -> screen.onBackButtonClicked?.invoke() }, ::openAppSettings, MessagingCallbacks2(this, 1),
                links, links, DefaultAttachmentIntents(), viewLifecycleOwner.lifecycleScope, viewModel,
                factory.messagingSettings, MessagingCallbacks2(this, 0), host.permissionRequester, attachmentIntentLauncher,
            ).also { it.permissionChecker = ConversationActions2(this, 0)() as messaging.RuntimePermissionChecker }
        }
        // The camera's photo URIs are kept in the view model's saved state once the conversation is loaded; a screen made
        // anew while the camera ran uploads them when the photo comes.
        pendingJob = lifecycleScope.launch { viewModel.awaitConversation() }
        attachmentIntentLauncher.onUrisCaptured = { uris -> lifecycleScope.launch { RestoreUrisContinuation(this@ConversationFragment, uris, 1)(this) } }
        attachmentIntentLauncher.onEarlierPhotoTaken = { lifecycleScope.launch { ChatStartupContinuation(this@ConversationFragment, 6)(this) } }
        screen.onAttachMenuItemClicked = { (conversationScreen?.onAttachMenuItemClicked as ((Any?) -> Unit)?)?.invoke(it) }
        screen.onDeniedPermissionActionClicked = { (conversationScreen?.onDeniedPermissionActionClicked as (() -> Unit)?)?.invoke() }
        conversationScreen?.let { cs -> screen.onSendText = { text -> ((cs.contextProvider as StoreFactory)(viewModel, currentId()) as (Any?) -> Any?)(text) } }
        screen.rendering.onFailedMessageClicked = { message -> ReplyActionCallback(currentId(), viewModel, 0)(message) }
        screen.rendering.uriHandler = app.messaging.MessageSink { uri, source, showFullscreen, type ->
            // An image opens in the viewer; another link in the article sheet when the help-centre kit can open it, else in another app.
            val open = if (source == UrlSource.IMAGE) OpenMediaAction(source, this, uri, showFullscreen, type)
            else { -> concurrent.CoroutineHelper.launch(lifecycleScope, null, conversation.guide.GuideArticleCoroutine(this, uri, null, null, 25), 3); Unit }
            conversationScreen?.handleUri(uri, source, open) ?: open()
        }
        screen.rendering.onCopyTextAction = ::copyText
        // A file message's tap: the screen's ActionHandler kind 7 has the view model download its file, which then opens.
        screen.rendering.onFileAttachmentClicked = conversationScreen?.photoPickerProvider as ActionHandler? ?: { message -> viewModel.dispatchAction(ViewAttachment(message as app.model.Message2)) }
        screen.rendering.webViewUriHandler = links::publish
        screen.rendering.onFormCompleted = { message, fields -> currentId()?.let { viewModel.dispatchAction(SendFormResponse(fields, lm.d_2(message), it)) } }
        screen.rendering.onFormDisplayedFieldsChanged = { changed ->
            val (formId, event) = changed as Pair<*, *>
            viewModel.viewModelScope.launch { viewModel.handleFormFields(formId as String, event as app.form.FocusEvent) }
        }
        screen.rendering.onSendPostbackMessage = { actionId, text -> conversationScreen?.let { (it.stateAction as StoreFactory)(actionId, text) } ?: currentId()?.let { viewModel.dispatchAction(SendPostbackMessage(it, actionId, text)) } }
        screen.rendering.onReplyActionSelected = { action -> ReplyActionCallback(currentId(), viewModel, 3)(action) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // In the messaging activity the screen shows the conversation (and marks it read); elsewhere the fragment renders it.
                if (conversationScreen != null) ChatStartupContinuation(this@ConversationFragment, 1)(this)
                else viewModel.uiState.collect { screen.render(it) }
            }
        }
        // Once the screen shows, the host's colours make its theme; its effects then run while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withResumed {}
            ChatStartupContinuation(this@ConversationFragment, 3)(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Its conversation, once the screen has it, counts as shown while the screen is resumed.
        lifecycleScope.launch {
            val id = conversationViewModel.awaitConversation().id
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) OpenConversationRegistry.onConversationScreenShown(id)
        }
    }

    override fun onPause() {
        conversationViewModel.conversationId?.let { OpenConversationRegistry.visibleScreens.remove(VisibleScreen(it)) }
        super.onPause()
    }

    private fun currentId() = conversationViewModel.uiState.value.conversation?.id

    private fun copyText(text: String) = MessagingCallbacks2(this, 0)(text)

    private fun openAppSettings() {
        conversationViewModel.dispatchAction(StopEvent.INSTANCE)
        ConversationActions2(this, 1)()
    }

    /** The settings the screen was made with. */
    val messagingSettings get() = factory.messagingSettings

    /** The view model under the name the screen's callbacks read. */
    /** Opens [url] in the extension sheet at [size]; a survey [type] is its source (the sheet reports no survey). */
    fun openWebView(url: String, size: app.velvelor.FileSize, type: app.content.ContentType) {
        val viewModel = conversationViewModel
        app.velvelor.VelveLorBottomSheetFragment.newInstance(url, size.name, "click", currentId().orEmpty(), type.value).apply {
            reporter = viewModel.reporter
            eventDispatcher = viewModel.messagingEventDispatcher
        }.show(childFragmentManager, "VelveLorBottomSheetFragment")
    }

    internal val viewModel: ConversationViewModel? get() = conversationViewModel

    /** The job that reads the host's colours ([userLightColors], [userDarkColors]) before the theme is built. */
    var themeJob: kotlinx.coroutines.Job? = null
    var userLightColors: themes.ThemeColors? = null
    var userDarkColors: themes.ThemeColors? = null
    val resumed: Boolean get() = isResumed

    /** The screen request that opened it; what the settings allow back navigation to ([messagingEntry]). */
    val request: String? get() = navigationLogic
    val messagingEntry: settings.ConversationSettings? get() = messagingSettings

    /** Shows the messaging screens in this fragment's container. */
    val messagingNavigator: MessagingNavigator get() = MessagingNavigator(parentFragmentManager, id)

    /** Uploads [files] (`FileUpload`s) into the shown conversation. */
    suspend fun uploadFiles(files: List<*>) {
        @Suppress("UNCHECKED_CAST")
        currentId()?.let { conversationViewModel.dispatchAction(UploadFiles(files as List<FileUpload>, it)) }
    }

    /** Loads the conversation again (a failed older page is retried too). */
    suspend fun refreshConversation() = conversationViewModel.dispatchAction(ReloadConversation)

    /** Loads the screen's conversation (the default one where none is given). */
    suspend fun fetchConversationOrDefault() = refreshConversation()

    companion object {
        /** Builds the conversation view model's factory for a fragment; set by the messaging entry point. */
        @Volatile
        internal var viewModelFactory: ((ConversationFragment) -> ConversationViewModelFactory)? = null

        @Volatile
        internal var guideKit: guidekit.GuideKit? = null
    }
}
