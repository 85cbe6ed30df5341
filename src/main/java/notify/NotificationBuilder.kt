package notify

/** AndroidX's notification builder (context, channel id), under the name the messaging notification uses. */
typealias NotificationBuilder = androidx.core.app.NotificationCompat.Builder
