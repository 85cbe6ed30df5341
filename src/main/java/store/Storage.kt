package store

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** The SDK's key-value storage: values are read and written by key with their class. */
interface Storage {
    fun <T : Any> get(key: String, type: Class<T>): T?

    /** Stores [value] under [key]; null removes the key. */
    fun set(key: String, value: Any?, type: Class<*>)

    /** Removes every key. */
    fun clear()
}

/**
 * [Storage] over a SharedPreferences file: strings as they are, any other (serializable) value as
 * its JSON, made and read with [json].
 */
class SharedPreferencesStorage(
    private val preferences: SharedPreferences,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : Storage {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: String, type: Class<T>): T? {
        val stored = preferences.getString(key, null) ?: return null
        if (type == String::class.java) return stored as T
        return json.decodeFromString(json.serializersModule.serializer(type), stored) as T
    }

    override fun set(key: String, value: Any?, type: Class<*>) {
        val editor = preferences.edit()
        when {
            value == null -> editor.remove(key)
            type == String::class.java -> editor.putString(key, value as String)
            else -> editor.putString(key, json.encodeToString(json.serializersModule.serializer(type), value))
        }
        editor.commit()
    }

    override fun clear() {
        preferences.edit().clear().commit()
    }
}
