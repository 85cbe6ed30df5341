package callbacks

/** What the host's notification handler is told back (its [kind] names the messaging notification, 7). */
class NotificationCallback(val kind: Int)
