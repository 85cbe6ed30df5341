package chat.connection

import androidx.annotation.ColorInt

/**
 * What the connection banner shows: the connection phase, and the colours of the offline (and
 * reconnecting) and the back-online banner.
 */
data class ConnectionBannerState(
    val connectionState: ConnectionState = ConnectionState.CONNECTED,
    @ColorInt val disconnectedBackgroundColor: Int? = null,
    @ColorInt val disconnectedTextColor: Int? = null,
    @ColorInt val reconnectedBackgroundColor: Int? = null,
    @ColorInt val reconnectedTextColor: Int? = null,
)

/** The connection banner's rendering: its state, whether a tap on the offline banner retries, and what the retry does. */
class ConnectionBannerRendering(builder: Builder = Builder()) {

    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val enabled: Boolean = builder.enabled
    val state: ConnectionBannerState = builder.state

    fun toBuilder(): Builder = Builder().also {
        it.onRetryClicked = onRetryClicked
        it.enabled = enabled
        it.state = state
    }

    class Builder {
        var onRetryClicked: () -> Unit = {}
        var enabled: Boolean = true
        var state: ConnectionBannerState = ConnectionBannerState()
    }
}
