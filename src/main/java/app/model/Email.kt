package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Email field action payload.
 *
 * @property id Field id
 * @property name Field name
 * @property label Field label
 * @property placeholder Field placeholder
 * @property email Email address
 */
@Serializable(with = EmailFieldSerializer::class)
@SerialName(Email.VALUE)
data class Email(
    val id: String,
    @get:JvmName("name") val name: String,
    @get:JvmName("label") val label: String,
    val placeholder: String,
    val email: String
) : ActionPayload(FieldType.EMAIL) {

    override fun getName(): String = name

    override fun getLabel(): String = label

    /** Used by [EmailFieldSerializer]; the field type is always EMAIL. */
    internal constructor(fieldType: FieldType, id: String, name: String, label: String, placeholder: String, email: String) :
        this(id, name, label, placeholder, email)

    companion object {
        /**
         * Payload value.
         */
        public const val VALUE = "email"

        /** Element serializers in descriptor order (fieldType). */
        @JvmField
        val serializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { FieldType.serializer() })
    }
}
