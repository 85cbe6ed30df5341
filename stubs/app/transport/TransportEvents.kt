// Stand-in for the Firebase transport runtime's event, its encoded payload and an upload's context, with the members the uploader reads.
package app.transport

import app.encoding.PayloadFormat
import app.metrics.HealthMetrics

/** An event to send to the transport named [transportName]; [metadata] holds the device fields the batch reports. */
class TransportEvent(
    val transportName: String,
    val payload: PayloadBytes,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val metadata: Map<String, String>,
    val code: Int? = null,
    val productId: Int? = null,
    val experimentIdsClear: ByteArray? = null,
    val experimentIdsEncrypted: ByteArray? = null,
) {
    fun getString(key: String): String? = metadata[key]

    fun getInt(key: String): Int = metadata[key]?.toIntOrNull() ?: 0
}

/** An event's [bytes] in its [format]. */
class PayloadBytes(val format: PayloadFormat, val bytes: ByteArray)

/** What one upload run sends: the backend's [backendName] and its [extras] (a CCT extras blob). */
class UploadContext(val backendName: String, val extras: ByteArray?)

/** Encodes the store's health metrics as the metrics event's payload. */
object MetricsEncoding {
    @JvmField
    val ENCODER = Encoder()

    class Encoder {
        fun encode(metrics: HealthMetrics): ByteArray =
            (listOf(metrics.windowStartMillis.toString(), metrics.windowEndMillis.toString()) +
                metrics.droppedByName.map { (name, count) -> "$name=$count" }).joinToString("\n").toByteArray()
    }
}
