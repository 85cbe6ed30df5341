/*
 * Serializable analytics event that pairs category, action and label strings with a Value payload
 * of context fields.
 */
package app.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even if this class moves.
 */
@Serializable
@SerialName("zendesk.analyticskit.android.model.UserAction")
public data class UserAction(
  public val category: kotlin.String,
  public val action: kotlin.String,
  public val label: kotlin.String,
  public val `value`: app.analytics.model.Value,
) {
  public companion object
}
