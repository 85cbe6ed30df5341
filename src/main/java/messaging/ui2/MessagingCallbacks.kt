/*
 * Routes four fragment callbacks through one single-argument function. The id given at
 * construction picks the branch, and each branch casts the argument to the type it expects. Id 0
 * copies text to the clipboard and id 1 handles the camera and gallery menu items. Id 2 closes the
 * conversation, and any other id uploads a list of files.
 */
package messaging.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.allwin.R
import common.Constants
import kotlinx.coroutines.launch
import app.messaging.OpenConversationRegistry
import app.messaging.permission.PermissionRequester
import messaging.VisibleScreen

class MessagingCallbacks2(
    private val fragment: ConversationFragment,
    private val id: Int,
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // The cast is unchecked, so the caller must pass the argument type this id
                // expects.
                val text = value as String
                val manager =
                    fragment.requireActivity().getSystemService("clipboard") as ClipboardManager
                // The clip label is left empty. Only the text is used.
                val data = ClipData.newPlainText("", text)
                Constants.level
                manager.setPrimaryClip(data)
            }
            1 -> {
                val itemId = value as Int
                val screen = fragment.conversationScreen
                if (screen == null) {
                    Constants.level
                }
                // Camera asks for permission only when the checker says it is required, with a
                // result handler tagged 2. Otherwise it launches the camera directly. With a null
                // screen, neither menu item does anything.
                if (itemId == R.id.menu_item_camera) {
                    if (screen != null) {
                        if (screen.permissionChecker.isPermissionRequired()) {
                            (screen.permissionRequester as PermissionRequester).requestPermission(
                                "android.permission.CAMERA",
                                PermissionResultHandler(screen, 2),
                            )
                        } else {
                            screen.launchCamera()
                        }
                    }
                } else if (itemId == R.id.menu_item_gallery && screen != null) {
                    // Reading the gallery needs the storage permission up to API level 32
                    if (Build.VERSION.SDK_INT <= 32) {
                        (screen.permissionRequester as PermissionRequester).requestPermission(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            PermissionResultHandler(screen, 3),
                        )
                    } else {
                        // From API level 33 on, the document picker opens with no permission
                        // request.
                        screen.launchDocumentPicker()
                    }
                }
            }
            2 -> {
                val conversationId = value as String?
                val activity = fragment.requireActivity()
                // If the service is missing or is not an InputMethodManager, hiding the keyboard
                // is skipped rather than throwing.
                val systemService = activity.getSystemService("input_method")
                val manager = systemService as? InputMethodManager
                if (manager != null) {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                }
                // Removing this screen from the shared registry marks the conversation as no
                // longer visible. A null id skips this step.
                if (conversationId != null) {
                    OpenConversationRegistry.visibleScreens.remove(VisibleScreen(conversationId))
                }
                // The activity finishes in a coroutine on the fragment's lifecycle scope, after
                // the keyboard and registry steps above.
                fragment.lifecycleScope.launch {
                    activity.finish()
                }
            }
            else -> {
                // The list elements pass through untyped to uploadFiles.
                val list = value as List<*>
                fragment.lifecycleScope.launch {
                    fragment.uploadFiles(list)
                }
            }
        }
    }
}
