package app.model

import java.util.concurrent.TimeUnit

/**
 * How the realtime channel of a user is reached: whether it is on, the user it belongs to, and
 * how long to wait before connecting again.
 */
data class FayeSettings(
    val enabled: Boolean,
    val appId: String,
    val appUserId: String,
    val reconnectDelay: Long = 5,
    val reconnectDelayUnit: TimeUnit = TimeUnit.SECONDS,
)
