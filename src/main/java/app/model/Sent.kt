package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sent status content payload.
 *
 * @property id Payload ID
 */
@Serializable(with = SentSerializer::class)
@SerialName(Sent.VALUE)
public data class Sent(
    val id: String = ID
) : ContentPayload(StatusType.SENT) {

    /** Used by [SentSerializer]; the status type is always SENT. */
    internal constructor(statusType: StatusType, id: String) : this(id)

    public companion object {

        /**
         * Sent ID.
         */
        public const val ID = "SENT"

        /**
         * Payload value.
         */
        public const val VALUE = "sent"

        /** Element serializers in descriptor order (statusType). */
        @JvmField
        val serializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { StatusType.serializer() })
    }
}
