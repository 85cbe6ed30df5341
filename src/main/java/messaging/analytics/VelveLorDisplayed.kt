package messaging.analytics

import analytics.event.AnalyticsEvent
import analytics.model.ExtensionParams

/**
 * Conversation extension displayed event
 *
 * @property launchType How the extension is launched
 * @property size Display size of the extension
 */
internal data class VelveLorDisplayed(val launchType: String, val size: String) : AnalyticsEvent(
    "extension",
    "extensionDisplayed",
    "extension",
    ExtensionParams(launchType, size)
)
