package preferences

import store.Storage
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in [storage] under [key]: reading loads it, assigning stores it (null removes it). */
class PreferenceStore<T : Any>(
    private val storage: Storage,
    private val key: String,
    private val type: Class<T>,
) : ReadWriteProperty<Any?, T?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = storage.get(key, type)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = storage.set(key, value, type)
}
