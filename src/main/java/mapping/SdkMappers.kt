/*
 * Groups the small helpers the SDK's setup calls: building theme colours and configured JSON,
 * turning the integration's data into conversation settings, and making preference-backed
 * storages. The three objects share no state.
 */
package mapping

import android.content.Context
import dto.MessagingDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import messaging.ui.MessagingHelpers
import settings.ConversationSettings
import storage.StorageSerializer
import store.SharedPreferencesStorage
import store.Storage
import themedto.ThemeColorsDto
import themes.ThemeColors

object Mappers {
    fun toColors(dto: ThemeColorsDto?): ThemeColors? = MessagingHelpers.toThemeColors(dto)

    /** JSON configured by [configurator]. */
    fun json(configurator: (JsonBuilder) -> Unit): Json = Json { configurator(this) }
}

/**
 * The settings keep the integration id (empty when absent), the title (the given one, else the
 * messaging title, else empty) and the list, multi-conversation and creation flags.
 */
object SettingsMapper {
    /** The messaging settings the screens and the analytics reporter read, from the integration's settings. */
    fun toSettings(
        messaging: MessagingDto,
        lightColors: ThemeColors?,
        darkColors: ThemeColors?,
        listEnabled: Boolean,
        multiConversationsEnabled: Boolean,
        enabled: Boolean,
        title: String?,
        creationEnabled: Boolean,
        sampled: Boolean,
        featuresEnabled: Boolean,
        extras: JsonObject?,
        limits: JsonObject?,
        flags: JsonObject?,
    ) = ConversationSettings(
        messaging.integrationId ?: "",
        multiConversationsEnabled = multiConversationsEnabled,
        canUserCreateMoreConversations = creationEnabled,
        showsConversationsList = listEnabled,
        title = title ?: messaging.title ?: "",
    )
}

/**
 * Each name and key pair gets its own private preferences file: name "chat" with key "k1" opens
 * "chat.k1".
 */
object Storages {
    /** The key-value storage named [name].[key], its values as JSON. */
    fun create(name: String, context: Context, serializer: StorageSerializer, key: String): Storage =
        SharedPreferencesStorage(context.getSharedPreferences("$name.$key", Context.MODE_PRIVATE), serializer.serializer.json)
}
