/*
 * Shows a connection banner from a ConnectionBannerRendering, which render replaces by applying an
 * update function to the current one. Each render first cancels any pending delayed run of the
 * shared hide task and drops the click listener, so a timer or retry from an earlier phase cannot
 * fire. CONNECTED runs that task at once and stops. RECONNECTED shows its text and colours, then
 * posts the task for three seconds later. DISCONNECTED and any other phase share the disconnected
 * colours, and only DISCONNECTED on an enabled rendering gets a retry listener.
 */
package zendesk.ui.android.common.connectionbanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import chat.connection.BannerVisibilityTask
import chat.connection.ConnectionBannerRendering
import chat.connection.ConnectionState
import com.allwin.R

/**
 * The banner over the message log that tells the connection is lost (a tap retries), being
 * restored, or back; the back-online banner hides itself after a while. A disabled rendering shows with no retry.
 */
class ConnectionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    var rendering = ConnectionBannerRendering()
        private set

    /**
     * Held as one instance so that removeCallbacks can find and cancel the same Runnable that
     * postDelayed queued.
     */
    private val hide = BannerVisibilityTask(this, 1)

    init {
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        hide.run()
    }

    fun render(update: (ConnectionBannerRendering) -> ConnectionBannerRendering) {
        rendering = update(rendering)
        val state = rendering.state
        removeCallbacks(hide)
        setOnClickListener(null)
        val phase = state.connectionState
        if (phase == ConnectionState.CONNECTED) {
            hide.run()
            return
        }
        if (phase == ConnectionState.RECONNECTED) {
            setText(R.string.zuia_connection_banner_reconnected)
            state.reconnectedBackgroundColor?.let { setBackgroundColor(it) }
            state.reconnectedTextColor?.let { setTextColor(it) }
            postDelayed(hide, HIDE_DELAY_MILLIS)
        } else {
            setText(
                if (phase == ConnectionState.DISCONNECTED) R.string.zuia_connection_banner_disconnected
                else R.string.zuia_connection_banner_reconnecting,
            )
            state.disconnectedBackgroundColor?.let { setBackgroundColor(it) }
            state.disconnectedTextColor?.let { setTextColor(it) }
            if (phase == ConnectionState.DISCONNECTED && rendering.enabled) setOnClickListener { rendering.onRetryClicked() }
        }
        BannerVisibilityTask(this, 0).run()
    }

    private companion object {
        const val HIDE_DELAY_MILLIS = 3000L
    }
}
