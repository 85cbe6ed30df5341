package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/** A text message body, with optional actions and an HTML form of the text. */
@Serializable(with = TextContentSerializer::class)
@SerialName("text")
data class TextContent(
    val text: String,
    val actions: List<FormAction>? = null,
    val htmlText: String? = null,
    val sourceType: SourceType = SourceType.BOT,
    val blockChatInput: Boolean? = false,
) : BaseContent(ContentType.TEXT) {

    /** Used by the serializer: [seen] has bit i set when element i was read; absent elements take their defaults. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    internal constructor(
        seen: Int, text: String?, actions: List<FormAction>?, htmlText: String?, sourceType: SourceType?, blockChatInput: Boolean?,
    ) : this(
        if (seen and 1 == 0) throwMissingFieldException(seen, 1, TextContentSerializer.descriptor).let { "" } else text!!,
        actions,
        htmlText,
        if (seen and 8 == 0) SourceType.BOT else sourceType!!,
        if (seen and 16 == 0) false else blockChatInput,
    )

    override fun getSuppressed(): Boolean? = blockChatInput

    companion object {
        /** Element serializers in descriptor order (text, actions, htmlText, sourceType, blockChatInput). */
        @JvmField
        val typeSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ActionElementSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer().nullable },
            lazy(LazyThreadSafetyMode.PUBLICATION) { SourceType.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { Boolean.serializer().nullable },
        )
    }
}
