// Stand-in for AndroidX Credentials' cancellation check (compiled into the app; not on this class path).
package cancellation

import android.os.CancellationSignal

object CancellationChecker {
    @JvmStatic
    fun isCancelled(signal: CancellationSignal?): Boolean = signal?.isCanceled == true
}
