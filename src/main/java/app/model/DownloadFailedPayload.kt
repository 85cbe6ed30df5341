/*
 * Status payload for a failed attachment download. Equality and hashing use only statusType and
 * id, so two instances built with the defaults are equal.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The status payload of a message whose attachment could not be downloaded. */
@Serializable(with = DownloadFailedSerializer::class)
@SerialName("download_failed")
class DownloadFailedPayload(
    val statusType: StatusType = StatusType.DOWNLOAD_FAILED,
    val id: String = "DOWNLOAD_FAILED",
) : ContentPayload(statusType) {

    override fun equals(other: Any?): Boolean = other is DownloadFailedPayload && statusType == other.statusType && id == other.id

    /**
     * 31 times statusType's hash plus id's hash, so the result agrees with equals.
     */
    override fun hashCode(): Int = 31 * statusType.hashCode() + id.hashCode()

    override fun toString(): String = "DownloadFailed(id=$id)"

    /**
     * In PUBLICATION mode several threads may build the StatusType serializer at once; one result
     * is kept.
     */
    companion object {
        /** Element serializers in descriptor order (statusType). */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { StatusType.serializer() },
        )
    }
}
