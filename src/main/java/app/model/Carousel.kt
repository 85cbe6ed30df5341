/*
 * Carousel content holding message items, a source type and an optional flag that getSuppressed
 * reports. The secondary constructor builds one from a bitmask of the elements that were read. It
 * requires items, fills an absent sourceType with BOT and fills an absent blockChatInput with
 * false. Equality and hashing cover all three properties.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CarouselContentSerializer::class)
@SerialName("carousel")
internal class Carousel(
  val items: List<MessageItem>,
  val sourceType: SourceType = SourceType.BOT,
  val blockChatInput: Boolean? = false,
) : BaseContent(ContentType.CAROUSEL) {
  /**
   * Returns blockChatInput unchanged, so a null that was read passes through. The false default
   * applies only when the element was absent.
   */
  override fun getSuppressed(): Boolean? = blockChatInput

  /** What CarouselSerializer builds: bit n of [seen] is set once element n was read; absent ones take their defaults. */
  @Suppress("UNCHECKED_CAST")
  internal constructor(seen: Int, items: List<*>?, sourceType: SourceType?, blockChatInput: Boolean?) : this(
    items = required(seen, items) as List<MessageItem>,
    sourceType = if (seen and 2 == 0) SourceType.BOT else sourceType!!,
    blockChatInput = if (seen and 4 == 0) false else blockChatInput)

  companion object {
    /** Throws MissingFieldException unless items was read. */
    private fun required(seen: Int, items: List<*>?): List<*> {
      // Bit 0 stands for items. For example, seen = 6 (only sourceType and blockChatInput read)
      // fails this check.
      if (seen and 1 != 1) qh.s0_2.i(seen, 1, CarouselSerializer.getDescriptor())
      return items!!
    }

    /** The element serializers CarouselSerializer reads by index (items, sourceType). */
    @JvmField
    internal val lazySerializers: Array<Lazy<mh.b_2<*>>> = arrayOf(
      lazy { mh.b_2.of(kotlinx.serialization.builtins.ListSerializer(MessageItem.serializer())) },
      lazy { mh.b_2.of(SourceType.serializer()) })
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Carousel) return false

    if (items != other.items) return false
    if (sourceType != other.sourceType) return false
    if (blockChatInput != other.blockChatInput) return false

    return true
  }

  /**
   * A null blockChatInput hashes as 0, which keeps hashCode consistent with equals comparing it by
   * value.
   */
  override fun hashCode(): Int {
    var result = items.hashCode()
    result = 31 * result + sourceType.hashCode()
    result = 31 * result + (blockChatInput?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Carousel(items=$items, sourceType=$sourceType, blockChatInput=$blockChatInput)"
  }
}
