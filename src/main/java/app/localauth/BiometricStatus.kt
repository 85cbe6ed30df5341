package app.localauth

import android.hardware.biometrics.BiometricManager
import android.os.Build

/** Whether the device can authenticate with a set of authenticators (BiometricManager's codes: 0 can, 12 no hardware). */
class BiometricStatus(private val manager: BiometricManager) {
    fun statusFor(authenticators: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) manager.canAuthenticate(authenticators)
        else @Suppress("DEPRECATION") manager.canAuthenticate()
}
