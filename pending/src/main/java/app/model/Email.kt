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
@Serializable
@SerialName(Email.VALUE)
data class Email(
    override val id: String,
    val name: String,
    override val label: String,
    val placeholder: String,
    val email: String
) : ActionPayload(ContentType3.EMAIL) {

    companion object {
        /**
         * Payload value.
         */
        public const val VALUE = "email"
    }
}
