/*
 * Keeps the screen on at the channel's request. Engine attachment registers this object as the
 * WakelockPlusApi handler. The activity binding supplies the window that toggle and isEnabled act
 * on. The activity reference is the only state, and it is null until onAttachedToActivity runs and
 * again after onDetachedFromActivity; both API calls throw NoActivityException in that gap.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import app.activity.IsEnabledMessage
import app.activity.ToggleMessage
import app.activity.WakelockPlusApi
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * The wakelock_plus plug-in: serves [WakelockPlusApi] on its Pigeon channels. `toggle` sets or clears
 * FLAG_KEEP_SCREEN_ON on the host activity's window; `isEnabled` tells whether it is set. Without an
 * activity both fail with NoActivityException.
 */
class WakelockPlusPlugin : FlutterPlugin, ActivityAware, WakelockPlusApi {
    private var activity: Activity? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        WakelockPlusApiSetup.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        WakelockPlusApiSetup.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * During a configuration change the activity is dropped, and
     * onReattachedToActivityForConfigChanges stores the new one. A call made in between throws
     * rather than touching the old window.
     */
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun toggle(msg: ToggleMessage) {
        val window = (activity ?: throw NoActivityException()).window
        // enable is compared with true, so a null enable clears the flag just as false does.
        if (msg.enable == true) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun isEnabled(): IsEnabledMessage {
        val window = (activity ?: throw NoActivityException()).window
        // The flags are masked with FLAG_KEEP_SCREEN_ON, and any nonzero result means the flag is
        // set.
        return IsEnabledMessage(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    class NoActivityException : Exception("wakelock requires a foreground activity")
}
