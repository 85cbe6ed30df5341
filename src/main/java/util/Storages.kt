/*
 * Builds the storage that ActionStorage callers read and write. BASIC keeps each value as a string
 * in the private SharedPreferences file named by name. IN_MEMORY keeps the objects themselves in a
 * map that lasts only as long as the instance. Both treat writing null as removing the key, so a
 * later get returns null.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import app.messaging.actions.ActionStorage
import app.messaging.actions.Converter
import store.StorageType

/** The storage [name], keeping its values as [storageType] says, non-string values written through [serializer]. */
fun createStorage(name: String, context: Context, serializer: Converter, storageType: StorageType): ActionStorage =
    when (storageType) {
        StorageType.BASIC -> ConverterStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE), serializer)
        StorageType.IN_MEMORY -> MemoryStorage()
    }

private class ConverterStorage(private val preferences: SharedPreferences, private val serializer: Converter) : ActionStorage {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: String, type: Class<T>): T? {
        // A missing key returns null without calling the serializer.
        val stored = preferences.getString(key, null) ?: return null
        // Strings are stored as they are and come back unparsed; any other type is parsed from
        // JSON.
        return if (type == String::class.java) stored as T else serializer.fromJson(type, stored)
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(key: String, value: Any?, type: Class<*>) {
        val text = when (value) {
            null -> null
            is String -> value
            else -> serializer.toJson(type as Class<Any>, value)
        }
        // apply() writes to disk asynchronously, but reads from the same preferences see the
        // change at once.
        preferences.edit().apply { if (text == null) remove(key) else putString(key, text) }.apply()
    }

    override fun clear() = preferences.edit().clear().apply()
}

private class MemoryStorage : ActionStorage {
    /**
     * ConcurrentHashMap refuses null values, which is why set turns a null into a remove.
     */
    private val values = java.util.concurrent.ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: String, type: Class<T>): T? = values[key] as T?

    override fun set(key: String, value: Any?, type: Class<*>) {
        if (value == null) values.remove(key) else values[key] = value
    }

    override fun clear() = values.clear()
}
