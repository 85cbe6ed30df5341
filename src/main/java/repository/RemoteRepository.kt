/*
 * Posts analytics events as JSON to the integration's events endpoint on the IO dispatcher, and
 * raises on any non-success HTTP answer.
 */
package repository

import analytics.AnalyticsRepository
import analytics.model.EventPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import network.NetworkSettings
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Reports analytics events to the backend: each one is posted to the integration's events. */
class RemoteRepository(private val settings: NetworkSettings, private val client: OkHttpClient) : AnalyticsRepository {
    override val appId: Any? get() = settings.integrationId

    /**
     * Reporting is on unconditionally.
     */
    override fun isEnabled() = true

    override suspend fun send(payload: EventPayload) = withContext(Dispatchers.IO) {
        val body = Json.encodeToString(EventPayload.serializer(), payload).toRequestBody("application/json".toMediaType())
        // Trailing slashes are trimmed, so base "api/" and id "abc" give
        // "api/v2/integrations/abc/events".
        val url = "${settings.baseUrl.trimEnd('/')}/v2/integrations/${settings.integrationId}/events"
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
            // Nothing catches this or a network IOException, so the caller of send gets it.
            if (!it.isSuccessful) throw IOException("Events answered HTTP ${it.code}")
        }
    }
}
