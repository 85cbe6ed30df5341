// Stand-in for AndroidX Credentials' cancellation check (compiled into the app).
package app.cancellation

import android.os.CancellationSignal

object CancellationChecker {
    @JvmStatic
    fun isCancelled(signal: CancellationSignal?): Boolean = signal?.isCanceled == true
}
