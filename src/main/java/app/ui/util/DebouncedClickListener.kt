/*
 * A click listener that runs onClick at most once per interval for each view id, keeping the last
 * accepted click time for each id.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

class DebouncedClickListener(
    val intervalMillis: Long,
    val onClick: () -> Unit,
) : View.OnClickListener {

    /**
     * Keyed by view id, so views that share an id, View.NO_ID included, share one timer.
     */
    val lastClickTimes = ConcurrentHashMap<Int, Long>()

    override fun onClick(clickedView: View) {
        val viewId = clickedView.id

        val lastTime = lastClickTimes[viewId]
        val currentTime = SystemClock.uptimeMillis()

        // With a 500 ms interval, clicks at 1000 and 1400 run the action once; a click at 1500 is
        // also skipped because the test is strictly greater, and one at 1600 runs again. abs also
        // accepts a stored time that is later than now.
        if (lastTime == null || abs(currentTime - lastTime) > intervalMillis) {
            lastClickTimes[viewId] = currentTime
            onClick()
        }
    }
}
