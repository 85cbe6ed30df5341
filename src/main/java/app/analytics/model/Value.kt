/*
 * Serializable context payload for a UserAction, holding device, channel, user-type and
 * conversation-capability fields plus a valueType for the variant-specific detail.
 */
package app.analytics.model

import kotlinx.serialization.Serializable

/**
 * There is no SerialName here, so the serial name defaults to app.analytics.model.Value; valueType
 * is typed as the base class, so it can hold MessagingScreenValueType or CustomizedAPIValueType.
 */
@Serializable
public data class Value(
  public val operatingSystemVersion: kotlin.String,
  public val channelName: kotlin.String,
  public val multiConvoEnabled: kotlin.Boolean,
  public val canUserCreateMoreConversations: kotlin.Boolean,
  public val canUserSeeConversationList: kotlin.Boolean,
  public val device: kotlin.String,
  public val userType: kotlin.String,
  public val source: kotlin.String,
  public val valueType: app.analytics.model.AnalyticsValueType,
) {
  public companion object
}
