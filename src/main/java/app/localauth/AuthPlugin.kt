package app.localauth

import android.app.Activity
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The local_auth plug-in: serves [AuthApi] on its Pigeon channels and keeps what [LocalAuthHandler] reads:
 * the host activity, its lifecycle, the keyguard and biometric managers, and the flow in progress.
 */
class AuthPlugin : FlutterPlugin, ActivityAware, AuthApi {
    /** Set while a flow runs; the flow's completion clears it. */
    @JvmField
    val inProgress = AtomicBoolean(false)
    var activity: Activity? = null
    var lifecycle: Lifecycle? = null
    var keyguardManager: KeyguardManager? = null
    var notificationHandler: BiometricStatus? = null
    var currentFlow: AuthFlow? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        LocalAuthApiSetup.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        LocalAuthApiSetup.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val activity = binding.activity
        this.activity = activity
        lifecycle = (activity as? LifecycleOwner)?.lifecycle
        keyguardManager = activity.getSystemService(KeyguardManager::class.java)
        notificationHandler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            activity.getSystemService(BiometricManager::class.java)?.let { BiometricStatus(it) } else null
    }

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        activity = null
        lifecycle = null
    }

    /** stopAuthentication: cancels the flow in progress (it ends as a failure); true once none runs. */
    fun isAvailable(): Boolean = try {
        if (inProgress.get()) currentFlow?.cancel()
        currentFlow = null
        inProgress.set(false)
        true
    } catch (e: Exception) {
        false
    }
}

/** Lifecycle.addObserver under the shrunk name the handler calls. */
internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
