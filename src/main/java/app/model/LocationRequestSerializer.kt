/*
 * Reads and writes LocationRequest as a four-element structure named "locationRequest", with
 * metadata as the only optional element. Decoding collects values by index into locals and a
 * bitmask. It then checks that elements 0, 1 and 3 were seen and substitutes an empty map for
 * absent metadata. Encoding delegates element 0 to BaseContentPayload.writeSelf, then writes id,
 * metadata when it should appear, and text. The element-0 and metadata serializers come from
 * LocationRequest.serializers.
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
internal object LocationRequestSerializer : GeneratedSerializer<LocationRequest> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("locationRequest", this, 4).apply {
      addElement("messageActionType", false)
      addElement("id", false)
      addElement("metadata", true)
      addElement("text", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = LocationRequest.serializers
    return arrayOf(
      serializers[0].value,
      String.serializer(),
      serializers[2].value,
      String.serializer()
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): LocationRequest {
    val structure = decoder.beginStructure(descriptor)
    val serializers = LocationRequest.serializers
    // Bits 1, 2, 4 and 8 mark elements 0 to 3, so the required ones together give 0xb.
    var seen = 0
    var contentType: ActionType? = null
    var id: String? = null
    var metadata: Map<String, String>? = null
    var text: String? = null
    var doUnpack = true
    while (doUnpack) {
      // -1 ends the loop, and an unknown index throws instead of being skipped.
      when (val i = structure.decodeElementIndex(descriptor)) {
        -1 -> doUnpack = false
        0 -> {
          contentType = structure.decodeSerializableElement(
            descriptor, 0, serializers[0].value as KSerializer<ActionType>, contentType
          )
          seen = seen or 1
        }
        1 -> {
          id = structure.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          metadata = structure.decodeSerializableElement(
            descriptor, 2, serializers[2].value as KSerializer<Map<String, String>>, metadata
          )
          seen = seen or 4
        }
        3 -> {
          text = structure.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(i)
      }
    }
    structure.endStructure(descriptor)
    // all elements but metadata are required
    if ((seen and 0xb) != 0xb) throwMissingFieldException(seen, 0xb, descriptor)
    return LocationRequest(contentType!!, id!!, metadata ?: emptyMap(), text!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: LocationRequest) {
    val structure = encoder.beginStructure(descriptor)
    // BaseContentPayload.writeSelf writes element 0, so only indices 1 to 3 follow here.
    BaseContentPayload.writeSelf(value, structure, descriptor)
    val serializers = LocationRequest.serializers
    val metadata = value.metadata
    structure.encodeStringElement(descriptor, 1, value.id)
    // An empty metadata map is omitted unless the format asks for defaults. Omitting it loses
    // nothing, because decoding restores emptyMap for an absent element.
    if (structure.shouldEncodeElementDefault(descriptor, 2) || metadata != emptyMap<String, String>()) {
      structure.encodeSerializableElement(
        descriptor, 2, serializers[2].value as KSerializer<Map<String, String>>, metadata
      )
    }
    structure.encodeStringElement(descriptor, 3, value.text)
    structure.endStructure(descriptor)
  }
}
