package conversation.guide

import android.content.Context
import android.util.Base64
import app.bootstrap.ChannelKeyFields
import app.bootstrap.FailedToInitializeException
import app.bootstrap.InitializationState
import app.conversation.state.ConversationKitSettings
import app.dispatch2.MainDispatchQueue
import app.model.App
import app.model.Config
import app.model.Environment
import conversationkit.ConversationKitFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import messaging.Messaging
import messaging.ui.MessagingHelpers
import noop.DisabledMessaging
import okhttp3.OkHttpClient
import okhttp3.Request
import pageview.PageViewEvents
import java.io.IOException

private val json = Json { ignoreUnknownKeys = true }

/**
 * Initialises the SDK with the channel key an app is given (base64 of its settings URL): fetches the
 * integration's settings there, builds the conversation kit and the messaging they describe, and keeps the
 * session as [MessagingSession.sharedInstance]. A bad key, a failed fetch or settings without the
 * integration answer a Failure with [FailedToInitializeException]; settings that turn messaging off give
 * [DisabledMessaging].
 */
suspend fun MessagingSession.Companion.initialize(context: Context, channelKey: String): Result =
    withContext(Dispatchers.IO) {
        try {
            val fields = json.decodeFromString(ChannelKeyFields.serializer(), String(Base64.decode(channelKey, Base64.DEFAULT)))
            val settings = OkHttpClient().newCall(Request.Builder().url(fields.settingsUrl).build()).execute().use {
                if (!it.isSuccessful) throw IOException("Settings answered HTTP ${it.code}")
                json.parseToJsonElement(it.body!!.string()).jsonObject
            }
            val config = settings.getValue("config").jsonObject
            val app = config.getValue("app").jsonObject
            val integrationId = settings.getValue("messaging").jsonObject.text("integrationId")
            val kitConfig = Config(
                Environment(app.text("status")),
                App(app.text("id"), app.text("status"), app.text("name"), app.getValue("settings").jsonObject["isMultiConvoEnabled"]?.jsonPrimitive?.boolean ?: false),
                config.getValue("baseUrl").jsonObject.text("android"),
            )
            val kit = ConversationKitFactory(context.applicationContext, false)
                .create(ConversationKitSettings(integrationId), kitConfig, backgroundScope)
            val messagingEnabled = settings.getValue("messaging").jsonObject["enabled"]?.jsonPrimitive?.boolean ?: false
            val messaging = if (messagingEnabled) ConversationMessaging(channelKey) else DisabledMessaging
            val session = MessagingSession(messaging, backgroundScope, MainDispatchQueue(Dispatchers.Main), kit, PageViewEvents(integrationId))
            sharedInstance = session
            Result.Success(session)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Failure(FailedToInitializeException(e))
        }
    }

private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

/** The messaging of an integration that has it on: its screens connect with [channelKey]. */
private class ConversationMessaging(private val channelKey: String) : Messaging {
    override fun conversationScreen(conversationId: String?) =
        MessagingHelpers.buildFragmentInstance(channelKey, conversationId, null, null, conversationId == null)
}

/** The initialised session; before [initialize] has succeeded, the not-initialised error. */
fun MessagingSession.Companion.current(): Result =
    sharedInstance?.let { Result.Success(it) } ?: Result.Failure(InitializationState.error)
