package app.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// ModelSerializerFactory's sealed lists name the form fields and message actions by other names; these point them
// at the model's classes, and give each its serializer (through a plain serializable form, as ShareContentSerializer).

/** A select field (the sealed list of form fields puts it between the email and text fields). */
typealias StringField = SelectField

/** A text field, with its minimum and maximum sizes. */
typealias StringNumberField = TextField

/** A web view action. */
typealias Text = WebViewAction

typealias Reply = ReplyAction

typealias PostBack = PostbackAction

typealias Share = ShareContent

typealias Location = LocationRequest

/** The kind of a message action. */
typealias MessageActionPayload = ActionType

internal val ShareSerializer: KSerializer<ShareContent> get() = ShareContentSerializer

internal val LocationSerializer: KSerializer<LocationRequest> get() = LocationRequestSerializer

/** A buy action: a button offering [text] at [uri], offered or paid. */
data class SumConversation(
    @get:JvmName("id") val id: String,
    val text: String,
    val uri: String,
    val state: MessageActionBuyState = MessageActionBuyState.OFFERED,
    val metadata: Map<String, Any?>? = null,
) : BaseContentPayload(ActionType.BUY) {
    override fun getId(): String = id
}

/** A serializer that writes [T] as its plain serializable [form]. */
abstract class FormSerializer<T, F>(private val form: KSerializer<F>, private val toForm: (T) -> F, private val fromForm: (F) -> T) : KSerializer<T> {
    override val descriptor: SerialDescriptor get() = form.descriptor
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(form, toForm(value))
    override fun deserialize(decoder: Decoder): T = fromForm(decoder.decodeSerializableValue(form))
}

@Serializable @SerialName("select")
internal class SelectForm(val id: String, val name: String, val label: String, val options: List<SelectOption>,
    val placeholder: String = "", val selected: List<SelectOption> = emptyList(), val selectSize: Int = 1)

internal object StringFieldSerializer : FormSerializer<SelectField, SelectForm>(SelectForm.serializer(),
    { SelectForm(it.id, it.name, it.label, it.options, it.placeholder, it.selected, it.selectSize) },
    { SelectField(it.id, it.name, it.label, it.options, it.placeholder, it.selected, it.selectSize) })

@Serializable @SerialName("text")
internal class TextForm(val id: String, val name: String, val label: String, val text: String,
    val placeholder: String = "", val minSize: Int = 1, val maxSize: Int = 128)

internal object StringNumberFieldSerializer : FormSerializer<TextField, TextForm>(TextForm.serializer(),
    { TextForm(it.id, it.name, it.label, it.text, it.placeholder, it.minSize, it.maxSize) },
    { TextField(it.id, it.name, it.label, it.text, it.placeholder, it.minSize, it.maxSize) })

@Serializable @SerialName("webview")
internal class WebViewForm(val id: String, val text: String, val uri: String, val fallback: String,
    val size: WebViewActionSize = WebViewActionSize.FULL, val default: Boolean = false,
    val state: MessageActionState = MessageActionState.ACTIVE, val metadata: Map<String, @Contextual Any?>? = null)

internal object TextSerializer : FormSerializer<WebViewAction, WebViewForm>(WebViewForm.serializer(),
    { WebViewForm(it.id, it.text, it.uri, it.fallback, it.size, it.isDefault, it.state, it.metadata) },
    { WebViewAction(it.id, it.text, it.uri, it.fallback, it.size, it.default, it.state, it.metadata) })

@Serializable @SerialName("reply")
internal class ReplyForm(val id: String, val text: String, val payload: String, val iconUrl: String? = null,
    val metadata: Map<String, @Contextual Any?>? = null)

internal object ReplySerializer : FormSerializer<ReplyAction, ReplyForm>(ReplyForm.serializer(),
    { ReplyForm(it.id, it.text, it.payload, it.iconUrl, it.metadata) },
    { ReplyAction(it.id, it.text, it.payload, it.iconUrl, it.metadata) })

@Serializable @SerialName("postback")
internal class PostbackForm(val id: String, val text: String, val payload: String, val metadata: Map<String, @Contextual Any?>? = null)

internal object PostBackSerializer : FormSerializer<PostbackAction, PostbackForm>(PostbackForm.serializer(),
    { PostbackForm(it.id, it.text, it.payload, it.metadata) },
    { PostbackAction(it.id, it.text, it.payload, it.metadata) })

@Serializable @SerialName("buy")
internal class BuyForm(val id: String, val text: String, val uri: String,
    val state: MessageActionBuyState = MessageActionBuyState.OFFERED, val metadata: Map<String, @Contextual Any?>? = null)

internal object SumConversationSerializer : FormSerializer<SumConversation, BuyForm>(BuyForm.serializer(),
    { BuyForm(it.id, it.text, it.uri, it.state, it.metadata) },
    { SumConversation(it.id, it.text, it.uri, it.state, it.metadata) })

/** A message payload that ModelSerializerFactory (kinds 1, 2, 5, 6) names; its properties are not in the sources. */
@Serializable
class SerializablePayload {
    companion object {
        fun createSerializer(): KSerializer<SerializablePayload> = serializer()
    }
}

/** A message attachment that ModelSerializerFactory (kinds 3, 4) lists; its properties are not in the sources. */
@Serializable
class MessageAttachment

internal val MessageAttachmentSerializer: KSerializer<MessageAttachment> get() = MessageAttachment.serializer()

/** The locales that ModelSerializerFactory (kind 10) names; its properties are not in the sources. */
@Serializable
class SupportedLocales

/** A file to upload that ModelSerializerFactory (kind 16) names; its properties are not in the sources. */
@Serializable
class UploadFile

/** The form fields' sealed serializer (ModelSerializerFactory 0), for the bodies that list fields. */
@Suppress("UNCHECKED_CAST")
internal object FieldElementSerializer : KSerializer<ActionPayload> by (ActionPayload.Companion.serializer() as KSerializer<ActionPayload>)

/** The message actions' sealed serializer (ModelSerializerFactory 13), for the bodies that list actions. */
@Suppress("UNCHECKED_CAST")
internal object ActionElementSerializer : KSerializer<BaseContentPayload> by (BaseContentPayload.Companion.serializer() as KSerializer<BaseContentPayload>)
