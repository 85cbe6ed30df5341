/*
 * Encodes a MostRecentActiveConversation as a structure with one optional element, onExit, at
 * index 0. Serialization skips that element when it is the default instance and the format does
 * not request defaults. Deserialization loops over element indices until -1, then builds the
 * object, using the default if onExit never appeared. The element serializer comes from slot 0 of
 * the companion's serializers array.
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
public object MostRecentActiveConversationSerializer :
  GeneratedSerializer<MostRecentActiveConversation> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("zendesk.android.messaging.MessagingScreen.MostRecentActiveConversation",
        this, 1)
        .apply {
          this.addElement("onExit", isOptional = true)
        }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(MostRecentActiveConversation.serializers[0].value)

  override fun serialize(encoder: Encoder, `value`: MostRecentActiveConversation): Unit {
    val localDescriptor = descriptor
    val localOutput = encoder.beginStructure(localDescriptor)
    val serializers = MostRecentActiveConversation.serializers
    // The empty branch is the skip case, in which nothing is written, so a default request encodes
    // as an empty structure.
    if (!localOutput.shouldEncodeElementDefault(localDescriptor, 0) &&
            `value`.onExit === OnExitAction.ReturnToConversationList) {
      // skip
    } else {
      localOutput.encodeSerializableElement(localDescriptor, 0, serializers[0].value,
          `value`.onExit)
    }
    localOutput.endStructure(localDescriptor)
  }

  override fun deserialize(decoder: Decoder): MostRecentActiveConversation {
    val localDescriptor = descriptor
    val localInput = decoder.beginStructure(localDescriptor)
    val serializers = MostRecentActiveConversation.serializers
    // Bit 1 is set once onExit was read
    var localBitMask = 0
    var reading = 1
    var onExit: OnExitAction? = null
    while (reading != 0) {
      when (val index = localInput.decodeElementIndex(localDescriptor)) {
        0 -> {
          // Passing the prior onExit as previousValue lets the element serializer merge or replace
          // it when the key repeats.
          onExit = localInput.decodeSerializableElement(localDescriptor, 0, serializers[0].value,
              onExit)
          localBitMask = localBitMask or 1
        }
        -1 -> reading = 0
        else -> throw UnknownFieldException(index)
      }
    }
    localInput.endStructure(localDescriptor)
    // A mask of 0 means the element was absent, so the default is used; the cast is reached only
    // after onExit was assigned.
    return MostRecentActiveConversation(if (0 == (1 and
            localBitMask)) OnExitAction.ReturnToConversationList else onExit as OnExitAction)
  }
}
