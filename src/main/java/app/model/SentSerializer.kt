/*
 * Reads and writes SentStatus as a two-element structure named "sent", with a required status and
 * an optional id. Decoding tracks read elements in a bitmask and falls back to the string "SENT"
 * for a missing id. Encoding leaves element 0 to ContentPayload.writeSelf and skips the id when it
 * equals that same fallback.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SentSerializer : GeneratedSerializer<SentStatus> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("sent", this, 2).apply {
      addElement("statusType", false)
      addElement("id", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = SentStatus.serializers
    return arrayOf(serializers[0].value, String.serializer())
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): SentStatus {
    val structure = decoder.beginStructure(descriptor)
    val serializers = SentStatus.serializers
    var seen = 0
    var status: StatusType? = null
    var id: String? = null
    var doUnpack = true
    while (doUnpack) {
      when (val i = structure.decodeElementIndex(descriptor)) {
        -1 -> doUnpack = false
        0 -> {
          status = structure.decodeSerializableElement(
            descriptor, 0, serializers[0].value as KSerializer<StatusType>, status
          )
          seen = seen or 1
        }
        1 -> {
          id = structure.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(i)
      }
    }
    structure.endStructure(descriptor)
    // statusType is required, id falls back to its default
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    // With only statusType present, seen is 1, the check passes and id becomes "SENT".
    return SentStatus(status!!, id ?: "SENT")
  }

  override fun serialize(encoder: Encoder, value: SentStatus) {
    val structure = encoder.beginStructure(descriptor)
    // ContentPayload.writeSelf writes element 0, so this method covers only id.
    ContentPayload.writeSelf(value, structure, descriptor)
    // Omitting an id equal to "SENT" still round-trips, because decoding supplies that same value
    // when id is absent. This literal must match the fallback in deserialize.
    if (structure.shouldEncodeElementDefault(descriptor, 1) || value.id != "SENT") {
      structure.encodeStringElement(descriptor, 1, value.id)
    }
    structure.endStructure(descriptor)
  }
}
