package remote

import core.Failure
import core.SdkResult
import core.Success
import dto.SettingsDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Fetches the integration's settings from [settingsUrl] (its channel key's); the last ones fetched are kept. */
class SettingsRepository(private val settingsUrl: String, private val json: Json, private val client: OkHttpClient) {
    var settings: SettingsDto? = null
        private set

    /** A success carries the [SettingsDto]; a failed request, an HTTP error or unreadable settings a failure. */
    suspend fun fetchSettings(): SdkResult<SettingsDto> = withContext(Dispatchers.IO) {
        try {
            val body = client.newCall(Request.Builder().url(settingsUrl).build()).execute().use {
                if (!it.isSuccessful) throw IOException("Settings answered HTTP ${it.code}")
                it.body!!.string()
            }
            Success(json.decodeFromString(SettingsDto.serializer(), body).also { settings = it })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
