/*
 * Analytics value variant carrying the name of the customized API element that changed.
 */
package app.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes this type's serialized identity, so moving the package doesn't
 * change the output.
 */
@Serializable
@SerialName("zendesk.analyticskit.android.model.AnalyticsValueType.CustomizedAPIValueType")
public data class CustomizedAPIValueType(
  public val elementChanged: kotlin.String,
) : app.analytics.model.AnalyticsValueType() {
  public companion object
}
