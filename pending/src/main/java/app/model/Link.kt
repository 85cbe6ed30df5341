package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "link"; metadata is the only property with a default, so only it may
 * be absent.
 */
@Serializable
@SerialName("link")
internal class Link(
  override val id: String,
  val metadata: Map<String, String> = emptyMap(),
  val text: String,
  val uri: String,
  val default: Boolean,
  val sourceType: SourceType,
) : BaseContentPayload(ActionType.LINK) {
  /**
   * equals and hashCode use the same six properties; keep them in step so equal links hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Link) return false

    if (id != other.id) return false
    if (metadata != other.metadata) return false
    if (text != other.text) return false
    if (uri != other.uri) return false
    if (default != other.default) return false
    if (sourceType != other.sourceType) return false

    return true
  }

  /**
   * Combines the properties in declaration order with the usual 31 multiplier.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + metadata.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + uri.hashCode()
    result = 31 * result + default.hashCode()
    result = 31 * result + sourceType.hashCode()
    return result
  }

  override fun toString(): String {
    return "Link(id=$id, metadata=$metadata, text=$text, uri=$uri, default=$default, sourceType=$sourceType)"
  }
}
