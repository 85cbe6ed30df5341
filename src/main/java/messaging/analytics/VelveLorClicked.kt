package messaging.analytics

import analytics.event.AnalyticsEvent
import analytics.model.ExtensionParams

/**
 * Conversation extension clicked event
 *
 * @property launchType How the extension is launched
 * @property size Display size of the extension
 */
internal data class VelveLorClicked(val launchType: String, val size: String) : AnalyticsEvent(
    "extension",
    "extensionLaunched",
    "extension",
    ExtensionParams(launchType, size)
)
