/*
 * Reads and writes TypingSettings as a one-element structure whose only element, the boolean
 * enabled, is required. Decoding loops until the decoder reports no more elements and rejects any
 * other index. It fails if enabled never appeared, and encoding always writes it.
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
internal object TypingSettingsSerializer : GeneratedSerializer<TypingSettings> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.TypingSettings", this, 1).apply {
      addElement("enabled", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

  override fun deserialize(decoder: Decoder): TypingSettings {
    val structure = decoder.beginStructure(descriptor)
    var seen = 0
    // Starts as false only to satisfy initialization, and the mask check keeps an unread value
    // from reaching the constructor.
    var enabled = false
    var doUnpack = true
    while (doUnpack) {
      when (val i = structure.decodeElementIndex(descriptor)) {
        -1 -> doUnpack = false
        0 -> {
          enabled = structure.decodeBooleanElement(descriptor, 0)
          // Assigning 1 instead of or-ing is enough with one element. A repeated enabled just
          // overwrites the value and keeps the bit set.
          seen = 1
        }
        else -> throw UnknownFieldException(i)
      }
    }
    structure.endStructure(descriptor)
    // enabled is required
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    return TypingSettings(enabled)
  }

  override fun serialize(encoder: Encoder, value: TypingSettings) {
    val structure = encoder.beginStructure(descriptor)
    structure.encodeBooleanElement(descriptor, 0, value.enabled)
    structure.endStructure(descriptor)
  }
}
