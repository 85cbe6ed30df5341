/*
 * Bundles many unrelated one-shot coroutine bodies into one class. The constructor stores up to
 * three untyped values and an index, and invoke dispatches on the index to a private method that
 * casts those values to the types it expects. Cases 6, 8 and 9, and the default case, also cast
 * the argument passed to invoke. A wrong type at any cast throws ClassCastException when the
 * action runs, not when it is built.
 */
package conversation.guide

import android.provider.OpenableColumns
import android.view.MotionEvent
import androidx.core.net.toUri
import androidx.lifecycle.k0_2
import app.inject.ServiceGraph
import com.google.android.recaptcha.internal.k7_2
import com.google.android.recaptcha.internal.s3_2
import com.google.android.recaptcha.internal.t9_2
import com.google.android.recaptcha.internal.u5_2
import com.google.android.recaptcha.internal.w5_2
import messaging.conversations.ConversationCache
import app.conversation2.ConversationsListScreenState
import messaging.ui2.ConversationViewModel
import messaging.ui2.UploadFilesForRestoredUris as ImageComposables
import conversationscreen.ImageViewerLaunchAction
import app.imageviewer.ImageViewerView
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listing.asStateList
import messaging.screen.UrlSource
import app.webview2.PigeonHelpers
import pigeon.PigeonMessage
import messaging.screen.ConversationHost
import plugin.MessagingPlugin
import app.messaging.ByteBufferHolder
import screens.ScreenRegistry
import wiring.ConversationEntryComparator as ConversationComparator
import dispatch.FileDispatchDescriptor as ViewModelState
import state.mimeType
import store.ConversationStore
import app.actions.FlexibleHolder
import ui.FileInfo
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/**
 * Suspend action selected by [caseIndex]; some actions use the value passed to [invoke].
 */
class SuspendActionLambda(
    private val resultValue: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    constructor(firstArg: Any?, secondArg: Any?, caseIndex: Int) : this(null, firstArg, secondArg, caseIndex)

    /**
     * Any index outside 0 to 9, including a negative one, falls to the Pigeon setup branch. The
     * return value is Unit except in case 3, which returns the new list state, and case 5, which
     * returns a kotlin.Result.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> runInitialize()
            1 -> runListenerOnError()
            2 -> runListenerOnSuccessUnit()
            3 -> runSendMessageItems()
            4 -> runTouchEvent()
            5 -> runLongSafe()
            6 -> runRecaptcha(receiver as t9_2)
            7 -> runUrlAction()
            8 -> runRestoreUploads(receiver as CoroutineScope)
            9 -> runUpdateTheme(receiver as CoroutineScope)
            else -> runPigeonSetup(receiver as PigeonHelpers)
        }
    }

    /**
     * The outcome decides which host is used: firstArg on failure and secondArg on success, and
     * only that one is cast. On failure the plugin's isInitialized flag is cleared before the
     * error is reported with the code initialize_error, the error's message and null details.
     */
    private fun runInitialize() {
        val it = resultValue as Result
        when (it) {
            is Result.Failure -> {
                val host = firstArg as ConversationHost
                val error = it.error
                (host.registration.plugin as MessagingPlugin).isInitialized = false
                println("[ZendeskMessaging] - initialize failure - $error")
                host.result.error("initialize_error", error.message, null)
            }

            is Result.Success -> {
                val callback = secondArg as ConversationHost
                callback.onSuccess(it.value)
            }
        }
    }

    /**
     * Uses the same split as runInitialize, but a failure goes to the listener's onError and a
     * success forwards the wrapped value.
     */
    private fun runListenerOnError() {
        val it = resultValue as Result
        when (it) {
            is Result.Failure -> {
                val listener = firstArg as ServiceGraph.Listener
                listener.onError(it.error)
            }

            is Result.Success -> {
                val callback = secondArg as ConversationHost
                callback.onSuccess(it.value)
            }
        }
    }

    /**
     * Differs from runListenerOnError only in reporting success as Unit, which discards the
     * wrapped value.
     */
    private fun runListenerOnSuccessUnit() {
        val it = resultValue as Result
        when (it) {
            is Result.Failure -> {
                val listener = firstArg as ServiceGraph.Listener
                listener.onError(it.error)
            }

            is Result.Success -> {
                val callback = secondArg as ConversationHost
                callback.onSuccess(Unit)
            }
        }
    }

    // Maps the cached conversations other than the selected one, sorts them and stores the new state
    private fun runSendMessageItems(): ConversationsListScreenState {
        val st = resultValue as ConversationsListScreenState
        val viewModel = firstArg as ConversationCache
        val selectedId = secondArg as String
        // The store's entries are copied to a map first, so filtering and mapping work on a
        // snapshot. Each kept entry is rebuilt with the state's userId before sorting. Example:
        // entries a, b and c with selectedId b give two mapped entries, which the comparator then
        // orders.
        val updated = (viewModel.cache as ConversationStore).entries.toMap().values
            .filter { it.id != selectedId }
            .map { entry -> viewModel.primary.updateEntry(entry, st.userId) }
            .sortedWith(ConversationComparator(3))
        val newState = st.copy(conversations = asStateList(updated))
        // The cache receives the same sorted list that goes into the returned state, so the two
        // stay in step.
        viewModel.cacheEntries(newState.conversations as List<conversation.ConversationEntry>)
        return newState
    }

    private fun runTouchEvent() {
        // The finally block recycles the event even when the listener throws or is not called. If
        // the event is null, the !! there throws.
        val ev = secondArg as MotionEvent?
        try {
            val ic = resultValue as w5_2
            if (ic.d) {
                val listener = ic.w as u5_2?
                listener?.b(firstArg as String, ev!!)
            }
        } finally {
            ev!!.recycle()
        }
    }

    /**
     * Any Exception from either call becomes a kotlin.Result failure instead of propagating. The
     * call that takes aid is tried first. The call that takes only the Optional runs when aid is
     * null or when the first call returns null.
     */
    private fun runLongSafe(): Any {
        val optional = secondArg as Optional<*>
        val thisRef = firstArg as k7_2
        return try {
            val aid = resultValue as Long?
            kotlin.Result.success(
                if (aid != null) {
                    thisRef.d.s(aid, optional) ?: thisRef.d.r(optional)
                } else {
                    thisRef.d.r(optional)
                },
            )
        } catch (exception: Exception) {
            kotlin.Result.failure(exception)
        }
    }

    private fun runRecaptcha(receiver: t9_2) {
        val self = firstArg as k7_2
        val cb = secondArg as s3_2
        // The async result is stored rather than awaited, so this method returns without waiting
        // for the block to finish.
        self.g = ch.i0_2(self.l.b.async(block = k0_2(receiver, self, cb, 11)))
    }

    private fun runUrlAction() {
        val action = firstArg as () -> Unit
        // Whatever the string's scheme, each branch ends by running action once.
        val uri = resultValue as String
        when {
            uri.startsWith("tel:") -> action()
            uri.startsWith("mailto:") -> action()
            else -> {
                val data = secondArg as UrlSource
                action()
            }
        }
    }

    private fun runRestoreUploads(scope: CoroutineScope) {
        val vm = firstArg as ConversationViewModel
        val intent = secondArg as ViewModelState
        // A missing key gives an empty list, so no query is made and setLoading receives an empty
        // list.
        val uris = vm.savedState.get<List<String>>("RESTORED_URIS_KEY") ?: emptyList()
        val list = uris.map { uri ->
            val u = uri.toUri()
            // A null cursor leaves the name empty and the size at 0. The cursor is closed even
            // when reading a column throws.
            val c = vm.connection.context.contentResolver.query(u, null, null, null, null)
            var n = ""
            var s = 0L
            try {
                c?.moveToFirst()
                n = c?.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) ?: ""
                s = c?.getLong(c.getColumnIndex(OpenableColumns.SIZE)) ?: 0L
            } finally {
                c?.close()
            }
            // Example: one URI for a 2048-byte file named a.png gives a FileInfo with size 2048,
            // that URI as text, the name a.png and the type derived from the URI.
            FileInfo(
                fileSizeInBytes = s,
                fileUrl = u.toString(),
                originalFileName = n,
                contentType = u.mimeType,
            )
        }
        vm.setLoading(scope, list, (intent as ImageComposables).conversationId)
        // The saved list is cleared only after setLoading, so the same URIs are not restored again
        // on a later run. If an earlier step throws, they stay saved.
        vm.savedState["RESTORED_URIS_KEY"] = emptyList<String>()
    }

    private fun runUpdateTheme(scope: CoroutineScope) {
        // Moves the image viewer screen to the end of the open screens
        ScreenRegistry.openScreens.remove(ByteBufferHolder.LARGE_POOL)
        // Removing first means the screen appears only once in the list, even if it was already
        // open.
        ScreenRegistry.openScreens.add(ByteBufferHolder.LARGE_POOL)
        val activity = firstArg as ImageViewerActivity
        val vm = activity.imageViewerViewModel
        val settings = activity.messagingSettings
        val light = activity.userLightColors
        val dark = activity.userDarkColors
        val newTheme = FlexibleHolder.theme(activity, settings, light, dark)
        // The state is written only when the computed theme differs, which avoids storing an equal
        // copy.
        if (vm.state.value.messagingTheme != newTheme) {
            vm._state.update { it.copy(messagingTheme = newTheme) }
        }
        val view = secondArg as ImageViewerView
        // The viewer launch starts after the theme update has been applied, so it sees the new
        // state.
        scope.launch(block = ImageViewerLaunchAction(activity, view, null, 0))
    }

    private fun runPigeonSetup(receiver: PigeonHelpers) {
        // Both values pass straight through, so firstArg must be a PigeonMessage and secondArg a
        // String.
        receiver.setUp(firstArg as PigeonMessage, secondArg as String)
    }
}
