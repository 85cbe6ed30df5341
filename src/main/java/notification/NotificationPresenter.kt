package notification

import android.content.Context
import notify.NotificationBuilder

/** What a messaging notification is shown with: the builder on the messaging channel and the context. */
class NotificationPresenter(val builder: NotificationBuilder, val context: Context)
