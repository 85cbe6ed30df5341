package config

import android.content.Context
import callbacks.NotificationCallback
import notification.NotificationPresenter

/** The host's messaging notification setup: its [handler] (none shows no notification) and the [notificationIcon]. */
object MessagingConfig {
    /** Shows a messaging push's notification. */
    fun interface Handler {
        fun notify(context: Context, data: Map<*, *>, presenter: NotificationPresenter, icon: Int, callback: NotificationCallback)
    }

    @Volatile
    var handler: Handler? = null

    var notificationIcon: Int = android.R.drawable.stat_notify_chat
}
