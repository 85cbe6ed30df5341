package app.processing

import android.content.Context
import app.actions.ConnectivityObserver
import app.actions.ConversationKitStorage
import app.actions.RequestFactory
import app.attachments.AttachmentDownloadReceiver
import app.client.AppRestClient
import app.client.AppUserService
import app.conversation.state.ConversationKitSettings
import app.conversation2.AppStorage
import app.metadata.MetadataManager
import app.model.ConversationKitConfig
import app.proactive.ProactiveMessagingStorage
import api.ApiService
import app.retrofit.KotlinSerializationConverterFactory
import app.wrapper.TaggedDelegate
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import network.HeaderInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import persistence.PersistedUserStore
import retrofit2.Retrofit
import store.SharedPreferencesStorage

/**
 * Makes the SDK's REST clients (Retrofit over OkHttp, with JSON bodies through kotlinx.serialization)
 * and its storages; the kit keeps one of each role. A REST factory's [environment] is the header set
 * every client of [createHttpClient]'s sets (none beyond [httpClient]'s by default) and its [service]
 * the copies of the files the user picked, kept until they are uploaded. A storage factory's
 * [environment] is the Context and its [service] the JSON that a user's storage is made with, under the key [tag].
 */
class RestClientFactory(
    private val json: Json,
    private val httpClient: OkHttpClient = OkHttpClient(),
    val service: Any,
    val environment: Any = emptySet<Nothing>(),
) {
    val tag = "data"

    fun createSdkStorage() = ConversationKitStorage(environment as Context)

    internal fun createAppStorage(appId: String): AppStorage = PersistedUserStore(SharedPreferencesStorage((environment as Context).getSharedPreferences("messaging.app.$appId", Context.MODE_PRIVATE), json))

    fun createAuthStorage() = ProactiveMessagingStorage()

    /** What keeps the install's client id: the kit's own storage. */
    fun clientIdProvider() = createSdkStorage()

    /** What every user of the install shares (the push token): the kit's own storage. */
    fun sharedStorage() = createSdkStorage()

    internal fun appStorage(appId: String): AppStorage = createAppStorage(appId)

    fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(KotlinSerializationConverterFactory("application/json".toMediaType(), TaggedDelegate(json))).build()

    /** [httpClient] with [interceptors] added, in their order. */
    fun createHttpClient(interceptors: Set<Interceptor>): OkHttpClient =
        httpClient.newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()

    /** The user's REST calls to [baseUrl], each carrying [headers]. */
    internal fun createRestClient(baseUrl: String, headers: Set<Pair<String, suspend () -> String>>): ApiService =
        createRetrofit(baseUrl, createHttpClient(setOf(HeaderInterceptor(headers)))).create(ApiService::class.java)

    internal fun createSdkRestClient(appId: String, baseUrl: String) = AppRestClient(appId, createRetrofit(baseUrl, httpClient).create(AppUserService::class.java))
}

/** What the store's effect processor builds access levels from. */
internal class Environment(
    val context: Context,
    val conversationKitSettings: ConversationKitSettings,
    val config: ConversationKitConfig,
    val storageFactory: RestClientFactory,
    val restClientFactory: RestClientFactory,
    internal val clientInfoProvider: RequestFactory,
    internal val metadata: MetadataManager,
    val attachmentDownloadReceiver: AttachmentDownloadReceiver,
    val attachmentDownloader: app.attachments.AttachmentDownloader,
    val connectivityObserver: ConnectivityObserver,
    val json: Json,
)
