/*
 * Builds one of seven objects, picked by providerId, from two providers: persistence and
 * repository wrappers, two storages, an HTTP client and a metric provider. Each get() builds a new
 * object, and each branch casts the providers' values to fixed types, so the providers must be
 * passed in the order that branch expects.
 */
package messaging.conversations

import android.content.Context
import app.messaging.actions.ActionStorage
import app.messaging.actions.DefaultStorageSerializer
import app.messaging.actions.JsonStorageSerializer
import app.conversation.state.ConversationKit
import converter.JsonConverter
import dagger.internal.Factory
import dagger.internal.Provider
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import metrics.ApiVersionMetricProvider
import metrics.MetricsRepository
import network.HeaderFactory
import network.HeaderInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import repository.LocalRepository
import settings.MessagingSettings
import util.createStorage

internal class DependencyFactory(
    private val dependency1: Provider<*>,
    private val dependency2: Provider<*>,
    private val providerId: Int,
) : Factory<Any> {
    override fun get(): Any {
        return when (providerId) {
            0 -> ConversationPersistence(
                persistenceDispatcher = dependency1.get() as CoroutineDispatcher,
                storage = dependency2.get() as ActionStorage,
            )

            // Unlike case 0, storage comes from the first provider and the dispatcher from the
            // second; swapping them fails the casts with ClassCastException.
            1 -> {
                val storage = dependency1.get() as ActionStorage
                val dispatcher = dependency2.get() as CoroutineDispatcher
                LocalRepository(dispatcher, storage)
            }

            2 -> {
                val context = dependency1.get() as Context
                val messagingSettings = dependency2.get() as MessagingSettings
                // Storage named "pageviews", serialized with DefaultStorageSerializer, of the
                // storage type chosen in the messaging settings.
                createStorage("pageviews", context, DefaultStorageSerializer, messagingSettings.storageType)
            }

            3 -> {
                val headerFactory = dependency1.get() as HeaderFactory
                val cacheDir = dependency2.get() as File
                val builder = OkHttpClient.Builder()
                // Each header value is a suspend lambda, so values such as the user agent come
                // from headerFactory calls rather than fixed strings.
                val headers = setOf(
                    "Accept" to suspend { "application/json" },
                    "Content-Type" to suspend { "application/json" },
                    "Accept-Language" to suspend { headerFactory.acceptLanguage() },
                    "User-Agent" to suspend { headerFactory.userAgent() },
                    "X-Zendesk-Client" to suspend { "mobile" },
                    "X-Zendesk-Client-Version" to suspend { headerFactory.clientVersion() },
                )
                // OkHttp runs application interceptors in the order they are added, so the header
                // interceptor runs before the factory's own interceptor.
                val interceptors = arrayOf<Interceptor>(HeaderInterceptor(headers), headerFactory.interceptor)
                for (interceptor in interceptors) {
                    builder.addInterceptor(interceptor)
                }
                // Response cache of 10 × 1024 × 1024 = 10,485,760 bytes in cacheDir.
                builder.cache(Cache(cacheDir, 10L * 1024 * 1024))
                builder.build()
            }

            4 -> {
                val storage = dependency1.get() as ActionStorage
                val dispatcher = dependency2.get() as CoroutineDispatcher
                MetricsRepository(dispatcher, storage)
            }

            5 -> {
                val conversationKit = dependency1.get() as ConversationKit
                val coroutineScope = dependency2.get() as CoroutineScope
                val provider = ApiVersionMetricProvider()
                // Observation runs on coroutineScope, and the provider is returned at once without
                // waiting for it.
                coroutineScope.launch {
                    provider.observe(conversationKit)
                }
                provider
            }

            else -> {
                val context = dependency1.get() as Context
                val messagingSettings = dependency2.get() as MessagingSettings
                // Ignoring unknown keys lets stored JSON with extra fields still decode.
                val json = Json { ignoreUnknownKeys = true }
                val converter = JsonConverter(json)
                createStorage(
                    "zendesk.android.internal.proactivemessaging",
                    context,
                    JsonStorageSerializer(converter),
                    messagingSettings.storageType,
                )
            }
        }
    }

    /**
     * Accepts a module argument and ignores it.
     */
    constructor(
        module: Any?,
        dependency1: Provider<*>,
        dependency2: Provider<*>,
        providerId: Int,
    ) : this(dependency1, dependency2, providerId)
}
