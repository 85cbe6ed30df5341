// Stand-in for the Firebase transport runtime's CCT backend: where batches go, its clocks, and the extras blob that may name another URL and an API key.
package app.cct

import app.clock.TimeSource
import app.http.HttpResult
import app.logrequest.EventBatchRequest
import app.requests.HttpRequestSpec
import app.transport.TransportEvent
import app.guard.CriticalSection
import app.eventstore.MetricsStore
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

class CctUploadBackend(val endpoint: URL, val wallClock: TimeSource, val uptimeClock: TimeSource) {
    /** The event with the device fields a batch reports added to its metadata. */
    fun decorate(event: TransportEvent): TransportEvent = TransportEvent(
        event.transportName, event.payload, event.eventMillis, event.uptimeMillis,
        event.metadata + mapOf("sdk-version" to android.os.Build.VERSION.SDK_INT.toString(), "model" to android.os.Build.MODEL,
            "manufacturer" to android.os.Build.MANUFACTURER, "locale" to java.util.Locale.getDefault().language),
        event.code, event.productId, event.experimentIdsClear, event.experimentIdsEncrypted,
    )

    companion object {
        @JvmStatic
        fun parseUrl(url: String): URL = try {
            URL(url)
        } catch (e: java.net.MalformedURLException) {
            throw IllegalArgumentException("Invalid url: $url", e)
        }
    }
}

/** The extras blob: "url\napiKey" (either may be empty). */
class CctExtras(val url: String?, val apiKey: String?) {
    companion object {
        @JvmStatic
        fun fromBytes(bytes: ByteArray): CctExtras {
            val parts = String(bytes).split("\n")
            require(parts.size <= 2) { "Invalid extras" }
            return CctExtras(parts[0].ifEmpty { null }, parts.getOrNull(1)?.ifEmpty { null })
        }
    }
}

/**
 * Kind 0: posts a request as JSON to its URL and reads the answer (a redirect's target, the wait the backend asks for).
 * Kind 29: resets the store's health metrics under its lock, once they were sent.
 */
class BackendCall(private val owner: Any?, private val kind: Int) : CriticalSection {
    override fun execute(): Any? {
        ((owner as app.conversation2.ConversationRepository).jwtDecoder as MetricsStore).resetClientMetrics()
        return null
    }

    fun execute(request: HttpRequestSpec): HttpResult {
        val connection = request.url.openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        request.apiKey?.let { connection.setRequestProperty("X-Goog-Api-Key", it) }
        connection.outputStream.use { it.write(toJson(request.batchRequest).toString().toByteArray()) }
        val code = connection.responseCode
        if (code == 301 || code == 302 || code == 307) return HttpResult(code, URL(connection.getHeaderField("Location")), 0)
        if (code != 200) return HttpResult(code, null, 0)
        val body = connection.inputStream.use { String(it.readBytes()) }
        return HttpResult(code, null, JSONObject(body.ifBlank { "{}" }).optLong("nextRequestWaitMillis", 0))
    }

    private fun toJson(request: EventBatchRequest) = JSONObject().put("logRequest", JSONArray(request.batches.map { batch ->
        JSONObject().put("requestTimeMs", batch.requestTimeMs).put("requestUptimeMs", batch.requestUptimeMs)
            .put("logSource", batch.logSource).put("logSourceName", batch.logSourceName)
            .put("clientInfo", JSONObject().put("androidClientInfo", JSONObject().put("sdkVersion", batch.client.deviceInfo.sdkVersion)
                .put("model", batch.client.deviceInfo.model).put("manufacturer", batch.client.deviceInfo.manufacturer)))
            .put("logEvent", JSONArray(batch.events.map { event ->
                JSONObject().put("eventTimeMs", event.eventTimeMs).put("eventUptimeMs", event.eventUptimeMs).put("eventCode", event.eventCode)
                    .put("timezoneOffsetSeconds", event.timezoneOffsetSeconds)
                    .put("sourceExtension", event.sourceExtension?.let { Base64.getEncoder().encodeToString(it) })
                    .put("sourceExtensionJsonProto3", event.sourceExtensionJson)
            }))
    }))
}
