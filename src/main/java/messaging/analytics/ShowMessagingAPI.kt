package messaging.analytics

import analytics.event.AnalyticsEvent
import analytics.model.ShowMessagingExitParams

/**
 * ShowMessaging call using the API
 *
 * @property showMessagingAction Action to report
 * @property showMessagingLabel Label to report
 * @property showMessagingExitAction Exit action to report
 */
internal data class ShowMessagingAPI(
    val showMessagingAction: String,
    val showMessagingLabel: String,
    val showMessagingExitAction: String
) : AnalyticsEvent(
    "showMessaging",
    showMessagingAction,
    showMessagingLabel,
    ShowMessagingExitParams(showMessagingExitAction)
)
