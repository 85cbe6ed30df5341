package app.messaging

import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An [Intent] extra as a property: `var Intent.uri: String by IntentExtraProperty("INTENT_URI", 1)`.
 * [kind] picks the extra's type: 0 a boolean (false when absent), 1 a string (empty when absent).
 */
class IntentExtraProperty<T>(private val key: String, private val kind: Int) : ReadWriteProperty<Intent, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T = when (kind) {
        0 -> thisRef.getBooleanExtra(key, false)
        else -> thisRef.getStringExtra(key) ?: ""
    } as T

    override fun setValue(thisRef: Intent, property: KProperty<*>, value: T) {
        when (kind) {
            0 -> thisRef.putExtra(key, value as Boolean)
            else -> thisRef.putExtra(key, value as String)
        }
    }
}
