package conversation.guide

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.actions.FlexibleHolder
import app.conversation2.ConversationsListScreenState
import conversation.ConversationEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import lm.MessagingTheme
import messaging.conversations.ConversationCache
import messaging.ui2.ConversationViewModel
import messaging.ui2.FileUpload
import settings.MessagingSettings
import themes.ThemeColors
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

// The members SuspendActionLambda's bodies call on other parts' classes, under the names they call.

/** The SDK's application context, kept when it is initialised. */
internal object SdkContext {
    lateinit var context: Context
}

internal val ConversationViewModel.savedState: SavedStateHandle get() = savedStateHandle

internal val ConversationViewModel.connection: SdkContext get() = SdkContext

internal fun ConversationViewModel.setLoading(scope: CoroutineScope, files: List<FileUpload>, conversationId: String) =
    uploadFiles(scope, files, conversationId)

/** The list's entries as the cache keeps them: an entry is taken as it is for the user. */
internal object EntryUpdater {
    fun updateEntry(entry: ConversationEntry, userId: String?): ConversationEntry = entry
}

internal val ConversationCache.primary: EntryUpdater get() = EntryUpdater

internal val ConversationsListScreenState.userId: String? get() = null

/** The image viewer's theme, kept across its re-creations. */
internal class ImageViewerThemeModel : ViewModel() {
    data class State(val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT)

    val _state = MutableStateFlow(State())
    val state = _state
}

internal val ImageViewerActivity.imageViewerViewModel: ImageViewerThemeModel
    get() = ViewModelProvider(this)[ImageViewerThemeModel::class.java]

internal val ImageViewerActivity.messagingSettings: MessagingSettings? get() = ImageViewerActivity.messagingSettings

/** The screen's theme: the host's colours over the default one (the default one without settings). */
internal fun FlexibleHolder.Companion.theme(context: Context, settings: MessagingSettings?, light: ThemeColors?, dark: ThemeColors?): MessagingTheme =
    settings?.let { kit.Preconditions.buildTheme(context, it, light, dark) } ?: MessagingTheme.DEFAULT
