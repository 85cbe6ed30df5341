package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "link"; metadata is the only property with a default, so only it may
 * be absent.
 */
@Serializable(with = LinkKSerializer::class)
@SerialName("link")
internal class Link(
  @get:JvmName("id") val id: String,
  val metadata: Map<String, String> = emptyMap(),
  val text: String,
  val uri: String,
  val default: Boolean,
  val sourceType: SourceType,
) : BaseContentPayload(ActionType.LINK) {
  override fun getId(): String = id

  /** The link's address, as its click is reported. */
  val url: String get() = uri

  /** What LinkSerializer builds: bit n of [seen] is set once element n was read; metadata defaults to empty. */
  @Suppress("UNCHECKED_CAST")
  internal constructor(seen: Int, actionType: ActionType?, id: String?, metadata: Map<*, *>?, text: String?, uri: String?,
      default: Boolean, sourceType: SourceType?) : this(
    id = required(seen, id),
    metadata = if (seen and 4 == 0) emptyMap() else metadata as Map<String, String>,
    text = text!!, uri = uri!!, default = default, sourceType = sourceType!!)

  companion object {
    /** Throws MissingFieldException unless every required element (all but metadata) was read. */
    private fun required(seen: Int, id: String?): String {
      if (seen and 123 != 123) qh.s0_2.i(seen, 123, LinkSerializer.getDescriptor())
      return id!!
    }

    /** The element serializers LinkSerializer reads by index (type, id, metadata, text, uri, default, sourceType). */
    @JvmField
    internal val lazySerializers: Array<Lazy<mh.b_2<*>>> = arrayOf(
      lazy { mh.b_2.of(ActionType.serializer()) }, lazy { qh.g1_2 },
      lazy { mh.b_2.of(kotlinx.serialization.builtins.MapSerializer(qh.g1_2, qh.g1_2)) }, lazy { qh.g1_2 }, lazy { qh.g1_2 },
      lazy { qh.g_2 }, lazy { mh.b_2.of(SourceType.serializer()) })
  }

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

/** Link's served serializer: LinkSerializer. */
internal object LinkKSerializer : qh.z_2.Of<Link>(LinkSerializer)
