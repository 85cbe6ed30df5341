package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sent status content payload.
 *
 * @property id Payload ID
 */
@Serializable
@SerialName(Sent.VALUE)
public data class Sent(
    val id: String = ID
) : ContentPayload(StatusType.SENT) {

    public companion object {

        /**
         * Sent ID.
         */
        public const val ID = "SENT"

        /**
         * Payload value.
         */
        public const val VALUE = "sent"
    }
}
