/*
 * Holds the channel key, base URL and OS version, with equality decided by those three fields.
 */
package app.inject

import conversation.guide.ChannelCredentials

public class ComponentConfig(
  public val channelKey: ChannelCredentials,
  public val baseUrl: String,
  public val osVersion: String
) {
  override fun equals(other: Any?): Boolean =
    this === other || other is ComponentConfig &&
      channelKey == other.channelKey && baseUrl == other.baseUrl && osVersion == other.osVersion

  /**
   * Folds a fixed version string into the hash; it is the same for every instance, so equal
   * configs still hash equally.
   */
  override fun hashCode(): Int =
    (31 * ((31 * (31 * channelKey.hashCode() + baseUrl.hashCode())) + "3.17.0".hashCode()) + osVersion.hashCode())

  override fun toString(): String =
    "ZendeskComponentConfig(channelKey=$channelKey, baseUrl=$baseUrl, " +
      "versionName=3.17.0, osVersion=$osVersion)"
}
