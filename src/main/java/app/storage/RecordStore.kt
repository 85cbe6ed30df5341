package app.storage

import android.content.SharedPreferences
import app.settings.Settings
import org.json.JSONObject

/** Keeps each [Settings] in [preferences] as a JSON object under its key. */
class RecordStore(private val preferences: SharedPreferences) {
    fun read(key: String): Settings {
        val json = JSONObject(preferences.getString(key, null) ?: "{}")
        return Settings(key, json.keys().asSequence().associateWith(json::getString))
    }

    fun write(settings: Settings) {
        preferences.edit().putString(settings.key, JSONObject(settings.values).toString()).apply()
    }
}
