/*
 * Builds one biometric prompt and turns its callbacks into a single AuthResult. Pause and resume
 * come either from a Lifecycle observer, when [lifecycle] is set, or from the application's
 * activity callbacks; both paths end in the same pause and resume logic. A sticky flow starts the
 * prompt again through a new UrlHandler after a pause. Every ending goes through finish, which
 * runs once, detaches the matching listener and then calls the completion.
 */
package app.localauth

import android.app.Activity
import android.app.Application
import android.hardware.biometrics.BiometricManager.Authenticators
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import messaging.UrlHandler
import java.util.concurrent.Executor

/**
 * One authentication: the biometric prompt built from [strings] and [options] (offering the device credential
 * when [allowCredentials]), whose end goes once to [completion] as an [AuthResult]. A sticky flow shows the
 * prompt again when the activity resumes after a pause; otherwise the system's cancellation ends it.
 */
class AuthFlow(
    val lifecycle: Lifecycle?,
    val activity: FragmentActivity,
    val options: AuthOptions,
    val strings: AuthStrings,
    val completion: AuthCompletionHandler,
    allowCredentials: Boolean,
) : BiometricPrompt.AuthenticationCallback(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /** Runs the prompt's callbacks on the main thread. */
    val listener: Executor = activity.mainExecutor

    /** The prompt. */
    val request: BiometricPrompt = BiometricPrompt.Builder(activity)
        .setTitle(strings.signInTitle)
        .setSubtitle(strings.signInHint)
        .setDescription(strings.reason)
        .setConfirmationRequired(options.sensitiveTransaction)
        .apply {
            // With no device credential on offer the prompt has a cancel button, and a tap on it
            // ends the flow as FAILURE.
            if (!allowCredentials) setNegativeButton(strings.cancelButton, listener) { _, _ -> finish(AuthCode.FAILURE, null) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android R on, the mask is BIOMETRIC_WEAK alone, or BIOMETRIC_WEAK or
                // DEVICE_CREDENTIAL when credentials are allowed.
                setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK or if (allowCredentials) Authenticators.DEVICE_CREDENTIAL else 0)
            } else {
                // Before Android R, the deprecated flag takes the place of the authenticator mask.
                @Suppress("DEPRECATION") setDeviceCredentialAllowed(allowCredentials)
            }
        }
        .build()

    /** The prompt on screen. */
    var urlHandler: UrlHandler? = null
    /**
     * Set when this flow's own activity pauses and cleared on resume, so a CANCELED error from a
     * pause can be told apart from a real cancel.
     */
    private var paused = false
    /**
     * Once true, finish returns at once, so the completion runs at most one time.
     */
    private var done = false

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = finish(AuthCode.SUCCESS, null)

    /**
     * For example, BIOMETRIC_ERROR_LOCKOUT gives LOCKED_OUT_TEMPORARILY with errString as the
     * message; any code not listed gives UNKNOWN_ERROR.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        val code = when (errorCode) {
            BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT -> AuthCode.NO_HARDWARE
            BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE -> AuthCode.HARDWARE_UNAVAILABLE
            BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS -> AuthCode.NOT_ENROLLED
            BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL -> AuthCode.NO_CREDENTIALS
            BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT -> AuthCode.LOCKED_OUT_TEMPORARILY
            BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT -> AuthCode.LOCKED_OUT_PERMANENTLY
            // The system closes the prompt when the activity pauses; a sticky flow shows it again on resume.
            BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> if (paused && options.sticky) return else AuthCode.FAILURE
            // A user cancel and a timeout both end as FAILURE.
            BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT -> AuthCode.FAILURE
            else -> AuthCode.UNKNOWN_ERROR
        }
        finish(code, errString?.toString())
    }

    /** Closes the prompt; the flow ends as a failure. */
    fun cancel() {
        // When no prompt was started through resume, urlHandler is null and only finish runs.
        urlHandler?.cancelAuthentication()
        finish(AuthCode.FAILURE, null)
    }

    private fun finish(code: AuthCode, message: String?) {
        if (done) return
        done = true
        // Removes whichever listener this flow uses: the Lifecycle observer when lifecycle is
        // non-null, otherwise the application callbacks.
        if (lifecycle != null) lifecycle.removeObserver(this) else activity.application.unregisterActivityLifecycleCallbacks(this)
        completion.complete(AuthResult(code, message))
    }

    /**
     * Pauses of other activities are ignored by the identity check.
     */
    override fun onActivityPaused(activity: Activity) {
        if (activity === this.activity) paused = true
    }

    override fun onActivityResumed(activity: Activity) {
        // A resume without an earlier pause, such as the first one, does nothing.
        if (activity !== this.activity || !paused) return
        paused = false
        if (options.sticky && !done) {
            // Each resume creates a new handler on the main executor, with this flow as its
            // callback.
            val prompt = UrlHandler(this.activity, listener, this)
            urlHandler = prompt
            prompt.start(request)
        }
    }

    /**
     * The Lifecycle path passes its own activity on, so it shares the pause logic with the
     * activity-callback path.
     */
    override fun onPause(owner: LifecycleOwner) = onActivityPaused(activity)

    override fun onResume(owner: LifecycleOwner) = onActivityResumed(activity)

    /**
     * The other activity callbacks do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
