// Stand-in for the Flutter engine's ActivityPluginBinding: the host activity and the plug-ins' listeners
// of its activity results.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import android.content.Intent
import plugin.ActivityResultHandler

class ActivityPluginBinding(val activity: Activity) {
    private val resultListeners = LinkedHashSet<ActivityResultHandler>()

    fun addActivityResultListener(listener: ActivityResultHandler) {
        resultListeners.add(listener)
    }

    fun removeActivityResultListener(listener: ActivityResultHandler) {
        resultListeners.remove(listener)
    }

    /** Hands an activity result to each listener; true when one handled it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        resultListeners.toList().fold(false) { handled, l -> l.onActivityResult(requestCode, resultCode, data) || handled }
}
