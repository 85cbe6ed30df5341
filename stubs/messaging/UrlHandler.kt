// Stand-in for AndroidX Biometric's BiometricPrompt under the short name the local-auth flow uses, handing on
// to the platform's BiometricPrompt: shows a prompt over the activity and reports to the callback on the
// executor.
package messaging

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

class UrlHandler(val activity: FragmentActivity, val executor: Executor, val callback: BiometricPrompt.AuthenticationCallback) {
    private var cancellation: CancellationSignal? = null

    /** Shows [prompt]. */
    fun start(prompt: BiometricPrompt) {
        val signal = CancellationSignal()
        cancellation = signal
        prompt.authenticate(signal, executor, callback)
    }

    /** Closes the prompt; the callback then gets BIOMETRIC_ERROR_CANCELED. */
    fun cancelAuthentication() {
        cancellation?.cancel()
    }
}
