package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The delivery state a message's status payload ([ContentPayload]) stands for. */
@Serializable
enum class StatusType {
    @SerialName("pending") PENDING,
    @SerialName("sent") SENT,
    @SerialName("failed") FAILED,
    @SerialName("download_failed") DOWNLOAD_FAILED,
    ;

    companion object {
        /** The enum's serializer as the factories build it (SupportSerializerFactory 1). */
        fun createSerializer(): KSerializer<StatusType> = serializer()
    }
}
