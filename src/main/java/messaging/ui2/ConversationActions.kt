/*
 * Bundles three fragment actions behind one zero-argument function, and the id given at
 * construction picks the branch. Id 0 builds a permission checker for the host activity. Id 1
 * opens this app's system settings page. Any other id starts a conversation refresh on the
 * fragment's lifecycle scope.
 */
package messaging.ui2

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import messaging.RuntimePermissionChecker

class ConversationActions2(
    private val fragment: ConversationFragment,
    private val id: Int,
) : () -> Any {

    override operator fun invoke(): Any =
        when (id) {
            0 -> {
                val activity = fragment.requireActivity()
                // The camera check setting from the fragment's messaging settings decides whether
                // the checker is active.
                RuntimePermissionChecker(
                    activity,
                    fragment.messagingSettings.cameraPermissionCheckEnabled,
                )
            }
            1 -> {
                // Opens the system settings page of this app
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package name of the host activity picks whose details page the settings
                // screen shows.
                intent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                fragment.startActivity(intent)
                Unit
            }
            else -> {
                // The refresh is launched rather than awaited, so invoke returns Unit at once.
                fragment.lifecycleScope.launch {
                    fragment.refreshConversation()
                }
                Unit
            }
        }
}
