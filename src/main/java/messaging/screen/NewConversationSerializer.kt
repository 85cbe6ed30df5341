/*
 * Maps a NewConversation to a one-element structure, with the optional onExit at index 0, and back
 * again. Writing leaves onExit out when it is the default instance and the encoder does not
 * request defaults. Reading collects at most that element, stops at index -1 and falls back to the
 * default when nothing was read. The element serializer is the lazily built slot 0 of
 * NewConversation.serializers.
 */
package messaging.screen

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object NewConversationSerializer : GeneratedSerializer<NewConversation> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("zendesk.android.messaging.MessagingScreen.NewConversation",
        this, 1)
        .apply {
          this.addElement("onExit", isOptional = true)
        }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(NewConversation.serializers[0].value)

  override fun serialize(encoder: Encoder, `value`: NewConversation): Unit {
    val localDescriptor = descriptor
    val localOutput = encoder.beginStructure(localDescriptor)
    val serializers = NewConversation.serializers
    // onExit is skipped only when it is the default instance by reference and the encoder does not
    // ask for defaults; otherwise it is written.
    if (!localOutput.shouldEncodeElementDefault(localDescriptor, 0) &&
            `value`.onExit === OnExitAction.ReturnToConversationList) {
      // skip
    } else {
      localOutput.encodeSerializableElement(localDescriptor, 0, serializers[0].value,
          `value`.onExit)
    }
    localOutput.endStructure(localDescriptor)
  }

  override fun deserialize(decoder: Decoder): NewConversation {
    val localDescriptor = descriptor
    val localInput = decoder.beginStructure(localDescriptor)
    val serializers = NewConversation.serializers
    // Bit 1 is set once onExit was read
    var localBitMask = 0
    var reading = 1
    var onExit: OnExitAction? = null
    while (reading != 0) {
      // Any index other than 0 or -1 is rejected with UnknownFieldException.
      when (val index = localInput.decodeElementIndex(localDescriptor)) {
        0 -> {
          onExit = localInput.decodeSerializableElement(localDescriptor, 0, serializers[0].value,
              onExit)
          localBitMask = localBitMask or 1
        }
        -1 -> reading = 0
        else -> throw UnknownFieldException(index)
      }
    }
    localInput.endStructure(localDescriptor)
    // For example, empty input leaves localBitMask at 0, so 1 and 0 is 0 and the default is used.
    return NewConversation(if (0 == (1 and
            localBitMask)) OnExitAction.ReturnToConversationList else onExit as OnExitAction)
  }
}
