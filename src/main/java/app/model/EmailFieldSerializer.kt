/*
 * Reads and writes EmailField as a six-element structure under the serial name "email". Decoding
 * loops over element indices, stores each value in a local and records it in a bitmask. Once the
 * structure ends, any missing element raises an error before the object is built. Encoding hands
 * element 0 to ActionPayload.writeSelf and then writes the five strings in descriptor order. The
 * element-0 serializer comes from EmailField.serializers.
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
internal object EmailFieldSerializer : GeneratedSerializer<EmailField> {
  /**
   * The order of the elements here fixes the indices that both decode and encode use, and all six
   * are marked non-optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("email", this, 6).apply {
      addElement("fieldType", false)
      addElement("id", false)
      addElement("name", false)
      addElement("label", false)
      addElement("placeholder", false)
      addElement("email", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = EmailField.serializers
    return arrayOf(
      serializers[0].value,
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer()
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): EmailField {
    val structure = decoder.beginStructure(descriptor)
    val serializers = EmailField.serializers
    // Bit n is set when element n is decoded, so a complete read gives 0x3f (binary 111111).
    var seen = 0
    var fieldType: FieldType? = null
    var id: String? = null
    var name: String? = null
    var label: String? = null
    var placeholder: String? = null
    var email: String? = null
    var doUnpack = true
    while (doUnpack) {
      // -1 means the decoder has no more elements. An index above 5 is rejected rather than
      // skipped.
      when (val i = structure.decodeElementIndex(descriptor)) {
        -1 -> doUnpack = false
        0 -> {
          fieldType = structure.decodeSerializableElement(
            descriptor, 0, serializers[0].value as KSerializer<FieldType>, fieldType
          )
          seen = seen or 1
        }
        1 -> {
          id = structure.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          name = structure.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          label = structure.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          placeholder = structure.decodeStringElement(descriptor, 4)
          seen = seen or 0x10
        }
        5 -> {
          email = structure.decodeStringElement(descriptor, 5)
          seen = seen or 0x20
        }
        else -> throw UnknownFieldException(i)
      }
    }
    structure.endStructure(descriptor)
    // every element is required
    if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
    // These non-null assertions do not fail, because the mask check above has already thrown for
    // any unread element.
    return EmailField(fieldType!!, id!!, name!!, label!!, placeholder!!, email!!)
  }

  override fun serialize(encoder: Encoder, value: EmailField) {
    val structure = encoder.beginStructure(descriptor)
    // ActionPayload.writeSelf writes element 0, so this method writes only indices 1 to 5.
    ActionPayload.writeSelf(value, structure, descriptor)
    structure.encodeStringElement(descriptor, 1, value.id)
    structure.encodeStringElement(descriptor, 2, value.name)
    structure.encodeStringElement(descriptor, 3, value.label)
    structure.encodeStringElement(descriptor, 4, value.placeholder)
    structure.encodeStringElement(descriptor, 5, value.email)
    structure.endStructure(descriptor)
  }
}
