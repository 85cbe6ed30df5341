package app.actions

import android.content.Context
import android.content.SharedPreferences
import app.model.RepeatMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/**
 * The kit's own persisted values, kept in a private SharedPreferences file: the client id (made
 * once and kept), the pending push token and the visit type. Callers run its calls on [dispatcher].
 */
class ConversationKitStorage(
    private val preferences: SharedPreferences,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    constructor(context: Context, name: String = FILE_NAME) :
        this(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /** The id of this install's client; made on first use and kept. */
    @Synchronized
    fun getClientId(): String =
        preferences.getString(KEY_CLIENT_ID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            preferences.edit().putString(KEY_CLIENT_ID, it).commit()
        }

    fun getPushToken(): String? = preferences.getString(KEY_PUSH_TOKEN, null)

    fun storePushToken(pushToken: String) {
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).commit()
    }

    /** The stored visit type, or null when none was stored. */
    fun getVisitType(): RepeatMode? =
        preferences.getString(KEY_VISIT_TYPE, null)?.let { name -> RepeatMode.values().firstOrNull { it.name == name } }

    fun storeVisitType(visitType: RepeatMode) {
        preferences.edit().putString(KEY_VISIT_TYPE, visitType.name).commit()
    }

    /** Unit once this install has a client id of its own, else null. */
    fun fetchAccountState(): Unit? = if (preferences.contains(KEY_CLIENT_ID)) Unit else null

    /** Drops what is kept for a deleted conversation: this storage keeps nothing per conversation. */
    @Suppress("UNUSED_PARAMETER")
    fun removeConversation(conversationId: String) {}

    private companion object {
        const val FILE_NAME = "conversation_kit_storage"
        const val KEY_CLIENT_ID = "client_id"
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_VISIT_TYPE = "visit_type"
    }
}
