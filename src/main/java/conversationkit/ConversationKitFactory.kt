/*
 * Assembles the conversation kit's object graph in one pass: a JSON setup for the kit's
 * polymorphic payloads, a description of the host app and device, locale and attachment download
 * helpers, and an environment that joins two REST client factories with them. The effect processor
 * and the store need each other, so the store is created last. The store is returned wrapped in a
 * repository together with a metadata service over that same store.
 */
package conversationkit

import android.content.Context
import dagger.internal.Provider
import messaging.conversations.DependencyFactory
import network.HeaderFactory
import okhttp3.OkHttpClient
import android.os.Build
import app.actions.ConnectivityObserver
import app.actions.ConversationStore
import app.actions.HostAppInfo
import app.actions.RequestFactory
import app.attachments.AttachmentDownloadReceiver
import app.attachments.AttachmentDownloader
import app.conversation.dto.MessageFieldDto
import app.conversation.dto.MessageFieldDtoSerializer
import app.conversation.dto.MessagePayload
import app.conversation.dto.SelectFieldDto
import app.conversation.dto.SubmitFormDto
import app.conversation.dto.TextDto
import app.conversation.dto.TextDto2
import app.conversation.state.ConversationKit
import app.conversation.state.ConversationKitSettings
import app.conversation.state.UploadFileResourceProvider
import app.conversation.state.ConversationRepository
import app.flow.ConversationMetadataService
import app.actions.ShapeAppearanceHolder
import app.di.DependencyRegistry
import app.model.AppConfig
import app.model.BaseContent
import app.model.Carousel
import app.model.CarouselContentSerializer
import app.model.ContentPayload
import app.model.DownloadFailedPayload
import app.model.DownloadFailedSerializer
import app.model.FailedContent
import app.model.FailedSerializer
import app.model.FileMessage
import app.model.FileSerializer
import app.model.FormResponse
import app.model.FormResponseSerializer
import app.model.ImageContent
import app.model.ImageContentSerializer
import app.model.PendingStatus
import app.model.PendingStatusSerializer
import app.model.Sent
import app.model.SentSerializer
import app.model.TextContent
import app.model.TextContentSerializer
import converter.JsonConverter
import store.StorageType
import app.locale.LocaleProvider
import app.model.ConversationKitConfig
import app.processing.EffectProcessor
import app.processing.Environment
import app.processing.RestClientFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import messaging.serializers.AnySerializer
import messaging.serializers.DateSerializer
import java.util.Date

/**
 * Builds the conversation kit: the store at app-level access, with the processors, storages,
 * REST and realtime clients it switches between, behind the kit's interface.
 */
class ConversationKitFactory(private val context: Context, private val debug: Boolean) {
    /** The kit for the integration [settings] names, on [scope]. */
    fun create(settings: ConversationKitSettings, config: ConversationKitConfig, scope: CoroutineScope): ConversationKit {
        // Unknown keys are skipped when decoding; with explicitNulls off, null properties are left
        // out when encoding and absent nullable ones decode as null.
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            serializersModule = SerializersModule {
                contextual(Date::class, DateSerializer)
                contextual(Any::class, AnySerializer)
                // Each payload is written with a class discriminator, so a text and a submitted
                // form can be told apart when decoded.
                polymorphic(MessagePayload::class) {
                    subclass(TextDto::class)
                    subclass(SubmitFormDto::class)
                }
                // A form reply's fields, each told apart by its "type" (text, email, select).
                polymorphic(Any::class) {
                    subclass(TextDto2::class)
                    subclass(MessageFieldDto::class, MessageFieldDtoSerializer)
                    subclass(SelectFieldDto::class)
                }
                // A message's status and content, as a user's own store keeps their conversations.
                polymorphic(ContentPayload::class) {
                    subclass(Sent::class, SentSerializer)
                    subclass(PendingStatus::class, PendingStatusSerializer)
                    subclass(FailedContent::class, FailedSerializer)
                    subclass(DownloadFailedPayload::class, DownloadFailedSerializer)
                }
                // Decoding a discriminator value not registered for a base class fails with a
                // SerializationException.
                polymorphic(BaseContent::class) {
                    subclass(TextContent::class, TextContentSerializer)
                    subclass(ImageContent::class, ImageContentSerializer)
                    subclass(FileMessage::class, FileSerializer)
                    subclass(Carousel::class, CarouselContentSerializer)
                    subclass(FormResponse::class, FormResponseSerializer)
                }
            }
        }
        // Flags 0 asks for no extra package details; only versionName is read, and a null one
        // becomes an empty string below.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The installer package and carrier name are sent empty; the other fields come from the
        // package manager and the Build constants.
        val hostAppInfo = HostAppInfo(
            appPackage = context.packageName,
            appInstallerPackage = "",
            appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
            appVersion = packageInfo.versionName ?: "",
            deviceManufacturer = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
            deviceOperatingSystemVersion = Build.VERSION.RELEASE ?: "",
            deviceCarrierName = "",
        )
        val localeProvider = LocaleProvider(context)
        // This one receiver instance goes both to the downloader and, below, to the environment.
        val receiver = AttachmentDownloadReceiver(scope)
        val downloader = AttachmentDownloader(context, scope, receiver)
        // The metadata manager over the app's metadata storage, as the merged shape holder makes it.
        val metadataFactory = ShapeAppearanceHolder(0).apply {
            // Both properties are set here, before createMetadataManager is called on this holder
            // when the environment is built.
            corner2 = AppConfig(settings)
            cornerSize4 = DependencyRegistry(context, JsonConverter(json), StorageType.BASIC, json)
        }
        // The first REST factory carries a serializer over the JSON above; the second carries the
        // header-adding HTTP client and an uploads folder under the app's cache directory.
        val environment = Environment(
            context,
            settings,
            config,
            RestClientFactory(json, service = serialization.JsonSerializer(json), environment = context),
            RestClientFactory(json, httpClient(localeProvider, hostAppInfo), UploadFileResourceProvider(context.cacheDir.resolve("uploads"))),
            RequestFactory(SDK_VERSION, hostAppInfo, localeProvider),
            metadataFactory.createMetadataManager(),
            receiver,
            downloader,
            ConnectivityObserver(context),
            json,
        )
        // The processor takes a lambda that reads this variable, and it cannot be given the store
        // directly because the store needs the processor; any call of that lambda before the
        // assignment below throws UninitializedPropertyAccessException.
        lateinit var store: ConversationStore
        val effectProcessor = EffectProcessor(environment, localeProvider, scope) { store }
        // The store gets the access level the processor creates and the same connectivity observer
        // and downloader that the environment holds.
        store = ConversationStore(
            settings, config, effectProcessor, scope, effectProcessor.createSdkAccessLevel(),
            environment.connectivityObserver, downloader,
        )
        return ConversationRepository(store, ConversationMetadataService(store))
    }

    /** The REST client with the SDK's headers and a response cache (the dependency factory's kind 3). */
    private fun httpClient(localeProvider: LocaleProvider, hostAppInfo: HostAppInfo): OkHttpClient {
        // For app Notes version 2.3 on Android 14, manufacturer Maker and model M1, this gives
        // Notes/2.3 (Android 14; Maker M1).
        val userAgent = "${hostAppInfo.appName}/${hostAppInfo.appVersion} (Android ${hostAppInfo.deviceOperatingSystemVersion}; ${hostAppInfo.deviceManufacturer} ${hostAppInfo.deviceModel})"
        val headerFactory = HeaderFactory(localeProvider, userAgent, SDK_VERSION)
        // The providers hand over the header factory and an http folder under the cache directory;
        // the result is cast, so any other type would throw ClassCastException.
        return DependencyFactory(Provider { headerFactory }, Provider { context.cacheDir.resolve("http") }, 3).get() as OkHttpClient
    }

    private companion object {
        /**
         * The same version string goes both into the request factory and into the HTTP headers'
         * factory.
         */
        const val SDK_VERSION = "1.0.0"
    }
}
