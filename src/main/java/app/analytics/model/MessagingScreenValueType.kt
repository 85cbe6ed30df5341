/*
 * Analytics value variant carrying the exit action string for the messaging screen.
 */
package app.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps this type's serialized identity stable, whatever package holds
 * the class.
 */
@Serializable
@SerialName("zendesk.analyticskit.android.model.AnalyticsValueType.MessagingScreenValueType")
public data class MessagingScreenValueType(
  public val exitAction: kotlin.String,
) : app.analytics.model.AnalyticsValueType() {
  public companion object
}
