package conversation.guide

import android.content.Context
import android.util.Base64
import app.bootstrap.ChannelKeyFields
import app.bootstrap.FailedToInitializeException
import app.bootstrap.InitializationState
import app.bootstrap.SdkBootstrap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import messaging.MessagingFactory
import noop.DisabledMessaging
import sdk.SdkComponent
import sdk.SdkConfig

private val json = Json { ignoreUnknownKeys = true }

/**
 * Initialises the SDK with the channel key an app is given (base64 of its settings URL): the SDK component over it
 * ([SdkBootstrap]) fetches the integration's settings there and builds the conversation kit, the messaging they
 * describe and the session, kept as [MessagingSession.sharedInstance]. A bad key, a failed fetch or settings without
 * the integration answer a Failure with [FailedToInitializeException]; settings that turn messaging off give
 * [DisabledMessaging].
 */
suspend fun MessagingSession.Companion.initialize(context: Context, channelKey: String): Result =
    withContext(Dispatchers.IO) {
        try {
            val fields = json.decodeFromString(ChannelKeyFields.serializer(), String(Base64.decode(channelKey, Base64.DEFAULT)))
            SdkContext.context = context.applicationContext
            val component = SdkComponent(context.applicationContext, SdkConfig(channelKey, fields.settingsUrl), backgroundScope)
            when (val result = SdkBootstrap.initialize(component, MessagingFactory, true)) {
                is Result.Success -> result.also { sharedInstance = it.value as MessagingSession }
                is Result.Failure -> Result.Failure(FailedToInitializeException(result.error))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Failure(FailedToInitializeException(e))
        }
    }

/** The initialised session; before [initialize] has succeeded, the not-initialised error. */
fun MessagingSession.Companion.current(): Result =
    sharedInstance?.let { Result.Success(it) } ?: Result.Failure(InitializationState.error)
