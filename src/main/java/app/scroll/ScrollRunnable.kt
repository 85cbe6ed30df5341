package app.scroll

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** Scrolls [manager] to [position] once the view's pending layout has run (kind 4: the message log's last entry). */
class ScrollRunnable(
    private val manager: LinearLayoutManager,
    private val position: Int,
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val view: View,
) : Runnable {
    override fun run() = manager.scrollToPosition(position)
}
