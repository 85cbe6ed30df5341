/*
 * Model of one carousel entry: a title, an optional description, action payloads, a size, optional
 * metadata and media fields. The plugin serializes it, with each action going through
 * ActionElementSerializer. Equality and hashing compare all seven properties by value.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
internal class MessageItem(
  val title: String,
  val description: String?,
  val actions: List<@Serializable(with = ActionElementSerializer::class) BaseContentPayload>,
  val size: MessageItemSize,
  val metadata: Map<String, String>?,
  val mediaUrl: String?,
  val mediaType: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MessageItem) return false

    if (title != other.title) return false
    if (description != other.description) return false
    if (actions != other.actions) return false
    if (size != other.size) return false
    if (metadata != other.metadata) return false
    if (mediaUrl != other.mediaUrl) return false
    if (mediaType != other.mediaType) return false

    return true
  }

  /**
   * Nullable properties hash as 0 when null, and the 31-multiplier chain follows the same property
   * order as equals.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + actions.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + (metadata?.hashCode() ?: 0)
    result = 31 * result + (mediaUrl?.hashCode() ?: 0)
    result = 31 * result + (mediaType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "MessageItem(title=$title, description=$description, actions=$actions, size=$size, metadata=$metadata, mediaUrl=$mediaUrl, mediaType=$mediaType)"
  }
}
