/*
 * Writes and reads a Conversation as a two-element structure, with the required id string at index
 * 0 and the optional onExit at index 1. Encoding leaves onExit out when it is the default and the
 * format does not ask for defaults. Decoding puts the default back when onExit is absent. Both
 * directions take the OnExitAction serializer from Conversation.serializers, so its slot order
 * must match the element indices added to the descriptor.
 */
package messaging.screen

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
public object ConversationSerializer : GeneratedSerializer<Conversation> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("zendesk.android.messaging.MessagingScreen.Conversation", this,
        2)
        .apply {
          this.addElement("id", isOptional = false)
          this.addElement("onExit", isOptional = true)
        }

  /**
   * Order follows the descriptor indices: String for id, then the shared OnExitAction serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(String.serializer(), Conversation.serializers[1]!!.value)

  override fun serialize(encoder: Encoder, `value`: Conversation): Unit {
    val localDescriptor = descriptor
    val localOutput = encoder.beginStructure(localDescriptor)
    val serializers = Conversation.serializers
    localOutput.encodeStringElement(localDescriptor, 0, `value`.id)
    // The check is by reference (!==), so onExit is dropped only when it is the very default
    // instance and the format does not ask for defaults.
    if (localOutput.shouldEncodeElementDefault(localDescriptor, 1) ||
            `value`.onExit !== OnExitAction.ReturnToConversationList) {
      localOutput.encodeSerializableElement(localDescriptor, 1, serializers[1]!!.value,
          `value`.onExit)
    }
    localOutput.endStructure(localDescriptor)
  }

  override fun deserialize(decoder: Decoder): Conversation {
    val localDescriptor = descriptor
    val localInput = decoder.beginStructure(localDescriptor)
    val serializers = Conversation.serializers
    // One bit per element that was read: 1 = id, 2 = onExit
    var localBitMask = 0
    var reading = 1
    var id: String? = null
    var onExit: OnExitAction? = null
    while (reading != 0) {
      // decodeElementIndex returns -1 at the end of the structure, and any index outside 0..1
      // raises UnknownFieldException.
      when (val index = localInput.decodeElementIndex(localDescriptor)) {
        0 -> {
          id = localInput.decodeStringElement(localDescriptor, 0)
          localBitMask = localBitMask or 1
        }
        1 -> {
          onExit = localInput.decodeSerializableElement(localDescriptor, 1, serializers[1]!!.value,
              onExit)
          localBitMask = localBitMask or 2
        }
        -1 -> reading = 0
        else -> throw UnknownFieldException(index)
      }
    }
    localInput.endStructure(localDescriptor)
    // Throws if id (bit 1) never arrived; for example, input carrying only onExit leaves the mask
    // at 2, and 1 and 2 is 0.
    if (1 != (1 and localBitMask)) {
      throwMissingFieldException(localBitMask, 1, localDescriptor)
    }
    return Conversation(id!!, if (0 == (2 and localBitMask)) OnExitAction.ReturnToConversationList else onExit as OnExitAction)
  }
}
