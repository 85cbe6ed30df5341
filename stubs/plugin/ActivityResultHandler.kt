// Stand-in for the Flutter engine's PluginRegistry.ActivityResultListener as the shrunk code names it: told
// of the host activity's results; answers whether it handled one.
package plugin

import android.content.Intent

fun interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
