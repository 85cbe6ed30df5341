/*
 * Maps an integer kind to a serializer-like object returned by invoke, for use as the initializer
 * of a lazily created value. Several kinds share a result: SerializablePayload.serializer() for 1,
 * 2 and 5, and MessageActionPayload.serializer() for 12, 14, 17 and each even kind from 20 to 28.
 * Every unlisted kind falls into the else branch, which builds the same map-based result as 11,
 * 15, 18 and the odd kinds from 21 to 27. The only state is kind, so callers must pass the kind
 * that fits the slot they fill.
 */
package app.model

import java.util.Date
import kotlin.jvm.functions.Function0

/**
 * Supplies the serializer selected by [kind], for use as the initializer of a lazily created
 * serializer.
 */
class ModelSerializerFactory(@JvmField val kind: Int) : Function0<Any?> {

  /**
   * Because kind is fixed at construction, one instance always takes the same branch.
   */
  override fun invoke(): Any? {
    return when (kind) {
      // The subclass array and the serializer array list EmailField, StringField and
      // StringNumberField in the same order as their serializers, so a new subtype needs entries
      // at the same position in both.
      0 -> mh.g_2("zendesk.conversationkit.android.model.Field", Field::class, arrayOf(EmailField::class, StringField::class, StringNumberField::class), arrayOf(EmailFieldSerializer, StringFieldSerializer, StringNumberFieldSerializer), arrayOf())
      1 -> SerializablePayload.serializer()
      2 -> SerializablePayload.serializer()
      3 -> qh.d_2(MessageAttachmentSerializer, 0)
      4 -> qh.d_2(MessageAttachmentSerializer, 0)
      5 -> SerializablePayload.serializer()
      6 -> SerializablePayload.createSerializer()
      7 -> ContentPayload.serializer()
      8 -> mh.a_2(Date::class, arrayOf())
      9 -> mh.a_2(Date::class, arrayOf())
      10 -> SupportedLocales.serializer()
      11 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      12 -> MessageActionPayload.serializer()
      // The same layout covers seven MessageAction subclasses, each placed at the same position as
      // its serializer.
      13 -> mh.g_2("zendesk.conversationkit.android.model.MessageAction", MessageAction::class, arrayOf(Text::class, Link::class, Reply::class, Share::class, SumConversation::class, Location::class, PostBack::class), arrayOf(TextSerializer, LinkSerializer, ReplySerializer, ShareSerializer, SumConversationSerializer, LocationSerializer, PostBackSerializer), arrayOf())
      14 -> MessageActionPayload.serializer()
      15 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      16 -> UploadFile.serializer()
      17 -> MessageActionPayload.serializer()
      18 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      19 -> SourceType.serializer()
      20 -> MessageActionPayload.serializer()
      21 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      22 -> MessageActionPayload.serializer()
      23 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      24 -> MessageActionPayload.serializer()
      25 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      26 -> MessageActionPayload.serializer()
      27 -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
      28 -> MessageActionPayload.serializer()
      else -> qh.g0_2(qh.g1_2, mh.a_2(Any::class, arrayOf()))
    }
  }
}
