package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized as "carousel"; sourceType defaults to BOT and blockChatInput to false, so both may be
 * absent.
 */
@Serializable(with = CarouselContentSerializer::class)
@SerialName("carousel")
internal class Carousel(
  val items: List<MessageItem>,
  val sourceType: SourceType = SourceType.BOT,
  val blockChatInput: Boolean? = false,
) : BaseContent(ContentType.CAROUSEL) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Carousel) return false

    if (items != other.items) return false
    if (sourceType != other.sourceType) return false
    if (blockChatInput != other.blockChatInput) return false

    return true
  }

  override fun hashCode(): Int {
    var result = items.hashCode()
    result = 31 * result + sourceType.hashCode()
    // blockChatInput is nullable; null hashes as 0 and equals only another null.
    result = 31 * result + (blockChatInput?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Carousel(items=$items, sourceType=$sourceType, blockChatInput=$blockChatInput)"
  }
}
