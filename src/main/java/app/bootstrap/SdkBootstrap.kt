/*
 * Builds a Messaging instance in stages. initialize fetches settings from the SDK graph, creates a
 * ConversationKit through requestSettings, maps the DTO into MessagingSettings, and gets the
 * feature from createSdkComponents, which falls back to DisabledMessaging. It then wires memoized
 * providers over a MessagingModule and resolves the last one to get the result. Every dependency
 * is pulled from the SdkComponent by casting, so a wrong type surfaces as an exception. Anything
 * thrown inside initialize's try, helpers included, comes back as a Failure, except cancellation.
 */
package app.bootstrap

import android.content.Context
import assembly.AssemblyFactory
import binding.BindingFactory
import callback.ComponentCallback
import client.MessagingClient
import colors.UserColorsRepository
import component.ComponentFactory
import component.MessagingComponent
import config.JsonConfigurator
import app.conversation.state.ConversationKit
import conversationkit.ConversationKitFactory
import conversationkit.ConversationKitSettings
import core.Failure
import core.Messaging
import core.SdkResult
import core.Success
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import defaults.DefaultFactory
import dto.ConfigDto
import dto.SettingsDto
import events.MessagingEvents
import factory.ProviderFactory
import features.FeatureFlags
import handler.EventHandler
import handlers.HandlerFactory
import integration.MessagingFeature
import java.util.concurrent.CancellationException
import kitconfig.AppConfig
import kitconfig.IntegrationConfig
import kitconfig.IntegrationOptions
import kitconfig.KitConfig
import kitconfig.TimingPolicy
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.ComponentEventListener
import mapping.Mappers
import mapping.SettingsMapper
import mapping.Storages
import messaging.MessagingFactory
import module.MessagingModule
import network.NetworkMonitor
import noop.DisabledMessaging
import provider.FieldProvider
import provision.MessagingProviderFactory
import remote.SettingsRepository
import repository.RepositoryFactory
import repository.RepositoryModule
import retrofit2.Retrofit
import runtime.MessagingFeatureImpl
import sdk.ModuleProvider
import sdk.SdkComponent
import sdk.SdkConfig
import serialization.JsonSerializer
import service.MessagingService
import settings.MessagingSettings
import setup.MessagingParams
import setup.SetupModule
import state.StateFactory
import storage.StorageSerializer
import store.UserColorsStore
import theme.ThemeMapper
import usercolors.UserColors
import usercolors.UserColorsTask
import wiring.WiringFactory
import zendesk.messaging.android.internal.validation.ConversationFieldService

object SdkBootstrap {
    /**
     * Returns Success with the resolved Messaging, or Failure when settings can't be fetched,
     * config is incomplete or any step throws. enabled is only passed on to createSdkComponents,
     * where it decides how user colors are loaded.
     */
    suspend fun initialize(
        serviceGraph: SdkComponent,
        settings: MessagingFactory?,
        enabled: Boolean,
    ): SdkResult<Messaging> {
        try {
            // If the provider yields another type, the cast throws and the catch below turns that
            // into a Failure.
            val manager = (serviceGraph.settingsRepositoryProvider as Provider<*>).get() as SettingsRepository

            // A failed fetch stops initialization and passes its error on unchanged; only a
            // success continues, with its value cast to SettingsDto.
            val config =
                when (val cached = manager.fetchSettings()) {
                    is Failure -> return Failure(cached.error)
                    is Success -> cached.value as SettingsDto
                }

            val events = MessagingEvents()
            // Missing config and a missing integration id both return the same missingConfig
            // error, so the result doesn't say which one was absent.
            val configDto = config.config ?: return Failure(SetupErrors.missingConfig)
            val integrationId = config.messaging.integrationId ?: return Failure(SetupErrors.missingConfig)
            // The kit is created before the settings are mapped because both createSdkComponents
            // and the MessagingModule take it.
            val connection = requestSettings(configDto, integrationId, serviceGraph)

            // Absent nested values get defaults: list, app settings and features fall back to
            // false, while creation falls back to true, so a config without an integration block
            // still allows creating conversations.
            val messagingSettings =
                SettingsMapper.toSettings(
                    config.messaging,
                    Mappers.toColors(config.lightColors),
                    Mappers.toColors(config.darkColors),
                    config.config?.integration?.listEnabled ?: false,
                    config.config?.app?.settings?.enabled ?: false,
                    config.enabled,
                    config.title,
                    config.config?.integration?.creationEnabled ?: true,
                    // true for about one in a thousand initializations
                    Random.nextInt(1000) == 463,
                    config.features?.enabled ?: false,
                    config.extras,
                    config.limits,
                    config.flags,
                )

            // This can be DisabledMessaging; the wiring below runs the same way and uses that
            // object as the feature.
            val feature =
                createSdkComponents(config, settings, serviceGraph, connection, events, messagingSettings, enabled)

            // Builds the messaging subcomponent on top of the SDK component
            val component = serviceGraph.component as SdkComponent
            // Holds the kit, feature, events and settings; each ModuleProvider below is built from
            // this module plus an index.
            val messagingModule = MessagingModule(connection, feature, events, messagingSettings)
            val setupModule = SetupModule(4)
            val repositoryModule = RepositoryModule(19)
            // DoubleCheck.provider memoizes its factory, so each wrapped provider builds its value
            // at most once and later get calls return that instance.
            val conversationProvider = DoubleCheck.provider(ModuleProvider(messagingModule, 0))
            val entryProvider = DoubleCheck.provider(ModuleProvider(messagingModule, 2))
            val dispatchProvider =
                DoubleCheck.provider(
                    ComponentFactory(repositoryModule, component.dispatcherProvider as Provider<*>, 4),
                )
            val settingsProvider = DoubleCheck.provider(ModuleProvider(messagingModule, 3))
            val repositoryProvider =
                DoubleCheck.provider(
                    WiringFactory(repositoryModule, component.contextProvider as Provider<*>, settingsProvider, 2),
                )
            val stateProvider =
                DoubleCheck.provider(WiringFactory(repositoryProvider, component.stateFactory as StateFactory, 1))
            // Each provider takes ones created above it as inputs, so this order of declarations
            // must stay: a val can't be used before it is assigned.
            val assemblyProvider =
                DoubleCheck.provider(
                    AssemblyFactory(
                        dispatchProvider,
                        component.configProvider as Provider<*>,
                        stateProvider,
                        conversationProvider,
                        component.primaryFactory as ComponentFactory,
                        component.secondaryFactory as ComponentFactory,
                        5,
                    ),
                )
            val bindingProvider =
                DoubleCheck.provider(
                    WiringFactory(conversationProvider, component.scopeProvider as Provider<*>, 5),
                )
            val setupProvider =
                DoubleCheck.provider(
                    WiringFactory(setupModule, component.contextProvider as Provider<*>, settingsProvider, 6),
                )
            val setupStateProvider =
                DoubleCheck.provider(WiringFactory(setupProvider, component.stateFactory as StateFactory, 4))
            // Not wrapped in DoubleCheck, so nothing caches what this factory produces.
            val storageFactory = ComponentFactory(component.storageProvider as Provider<*>, 7)
            val setupComponentProvider =
                DoubleCheck.provider(
                    ComponentFactory(setupModule, component.dispatcherProvider as Provider<*>, 8),
                )
            val screenProvider =
                DoubleCheck.provider(
                    BindingFactory(
                        component.settingsRepositoryProvider as Provider<*>,
                        setupStateProvider,
                        storageFactory,
                        setupComponentProvider,
                        component.scopeProvider as Provider<*>,
                        13,
                    ),
                )
            val fieldProvider = DoubleCheck.provider(FieldProvider(setupModule, 12))
            val viewModelProvider =
                DoubleCheck.provider(
                    ProviderFactory(
                        assemblyProvider,
                        component.scopeProvider as Provider<*>,
                        conversationProvider,
                        3,
                    ),
                )
            val messagingProvider =
                DoubleCheck.provider(
                    MessagingProviderFactory(
                        component.featureProvider as Provider<*>,
                        component.scopeProvider as Provider<*>,
                        component.secondaryFactory as ComponentFactory,
                        bindingProvider,
                        conversationProvider,
                        screenProvider,
                        fieldProvider,
                        viewModelProvider,
                    ),
                )
            val factoryProvider =
                DoubleCheck.provider(
                    ProviderFactory(
                        assemblyProvider,
                        component.messagingParams as MessagingParams,
                        messagingProvider,
                        6,
                    ),
                )
            // Root of the graph: wrapped providers are lazy, so this one and everything it depends
            // on are built only when the next line calls get.
            val instanceProvider =
                DoubleCheck.provider(
                    BindingFactory(
                        entryProvider,
                        component.scopeProvider as Provider<*>,
                        component.userProvider as Provider<*>,
                        conversationProvider,
                        factoryProvider,
                        1,
                    ),
                )
            DoubleCheck.provider(ModuleProvider(messagingModule, 1))
            // Resolving the root runs the whole chain; a throwing factory or a result of another
            // type lands in the catch as a Failure.
            val messaging = instanceProvider.get() as Messaging
            return Success(messaging)
        } catch (e: java.lang.Exception) {
            // Cancellation is rethrown so the calling coroutine still ends as cancelled and
            // doesn't get a Failure; the coroutines CancellationException is this same type.
            if (e is java.util.concurrent.CancellationException) {
                throw e
            }
            return Failure(e)
        }
    }

    /**
     * Builds a KitConfig from the config DTO and the SDK config, creates a ConversationKit for
     * integrationId on the graph's coroutine scope, and returns it with a listener already
     * attached.
     */
    suspend fun requestSettings(
        configDto: ConfigDto,
        integrationId: String,
        serviceGraph: SdkComponent,
    ): ConversationKit {
        val connection = (serviceGraph.configProvider as Provider<*>).get() as SdkConfig
        // Options are optional: when absent, enabled, visible and persistent become false, limit
        // stays null and interval falls back to 60.
        val options = configDto.integration.options
        // The two URLs come from different places: the base URL from the fetched DTO and the
        // settings URL from SdkConfig.
        val params =
            KitConfig(
                AppConfig(
                    configDto.app.id,
                    configDto.app.status,
                    configDto.app.name,
                    configDto.app.settings.enabled,
                ),
                configDto.baseUrl.value,
                connection.settingsBaseUrl,
                IntegrationConfig(
                    configDto.integration.id,
                    configDto.integration.listEnabled,
                    configDto.integration.creationEnabled,
                    IntegrationOptions(
                        options?.enabled ?: false,
                        options?.visible ?: false,
                        options?.persistent ?: false,
                        options?.limit,
                        options?.interval ?: 60,
                    ),
                ),
                TimingPolicy(
                    configDto.timing.intervals.regular,
                    configDto.timing.intervals.fast,
                    configDto.timing.multiplier,
                    configDto.timing.maxAttempts,
                ),
            )
        val context = (serviceGraph.contextProvider as Provider<*>).get() as Context
        val scope = (serviceGraph.scopeProvider as Provider<*>).get() as CoroutineScope
        val httpClient = ConversationKitSettings(integrationId)
        val conversationKit = ConversationKitFactory(context, false).create(httpClient, params, scope)
        // The listener is registered before the kit is returned, so it is in place before any
        // caller uses the kit.
        conversationKit.addEventListener(ComponentEventListener(serviceGraph, 3))
        return conversationKit
    }

    /**
     * Returns DisabledMessaging when messaging is off in the settings or factory is null; the
     * factory is only checked for null. Otherwise it loads stored user colors, maps them to light
     * and dark themes, builds a MessagingComponent and assembles MessagingFeatureImpl from that
     * component's Retrofit, client and network providers.
     */
    suspend fun createSdkComponents(
        settingsDto: SettingsDto,
        factory: MessagingFactory?,
        serviceGraph: SdkComponent,
        connection: ConversationKit,
        events: MessagingEvents,
        messagingSettings: MessagingSettings,
        enabled: Boolean,
    ): MessagingFeature {
        if (!settingsDto.messaging.enabled || factory == null) {
            return DisabledMessaging
        }
        val colorsContext = (serviceGraph.contextProvider as Provider<*>).get() as Context
        // Colors are stored under messagingSettings.id; the cast allows null, in which case both
        // light and dark inputs to ThemeMapper are null.
        val userColors = loadUserColors(colorsContext, messagingSettings.id, enabled) as UserColors?

        val credentials = ((serviceGraph.configProvider as Provider<*>).get() as SdkConfig).credentials
        val settingsBaseUrl = ((serviceGraph.configProvider as Provider<*>).get() as SdkConfig).settingsBaseUrl
        val context = (serviceGraph.contextProvider as Provider<*>).get() as Context
        val scope = (serviceGraph.scopeProvider as Provider<*>).get() as CoroutineScope
        val lightTheme = ThemeMapper.toTheme(userColors?.light)
        val darkTheme = ThemeMapper.toTheme(userColors?.dark)
        val featureFlags = (serviceGraph.featureProvider as Provider<*>).get() as FeatureFlags
        val callback = ComponentCallback(serviceGraph, 1)
        val params =
            MessagingParams(
                context,
                credentials,
                settingsBaseUrl,
                connection,
                messagingSettings,
                scope,
                callback,
                events,
                lightTheme,
                darkTheme,
                featureFlags,
            )

        val applicationContext = context.applicationContext
        // A null theme is replaced by SdkComponent(1), so the component gets non-null light and
        // dark values.
        val lightColors = lightTheme ?: SdkComponent(1)
        val darkColors = darkTheme ?: SdkComponent(1)
        val firstHandler = EventHandler(2)
        val secondHandler = EventHandler(3)
        val component =
            MessagingComponent(
                HandlerFactory(27),
                RepositoryFactory(23),
                MessagingParams(5),
                MessagingParams(15),
                SetupModule(24),
                HandlerFactory(26),
                MessagingParams(24),
                DefaultFactory(26),
                applicationContext,
                settingsBaseUrl,
                messagingSettings,
                connection,
                callback,
                scope,
                lightColors,
                darkColors,
                events,
                firstHandler,
                secondHandler,
                featureFlags,
            )
        val json = Mappers.json(JsonConfigurator(22))
        val serializerService = MessagingService(json)
        val contextService = MessagingService(context, serializerService)
        val moduleContext = context.applicationContext
        // Keyed by the integration id read back from the kit's config rather than by a value
        // passed in.
        val appId = connection.getConfig().integration.id
        val messagingModule = MessagingModule(moduleContext, appId, Mappers.json(JsonConfigurator(22)))
        val fieldsFactory = RepositoryFactory(28)
        val retrofit = (component.retrofitProvider as Provider<*>).get() as Retrofit
        // Retrofit generates an implementation of this interface; the null check throws if none
        // comes back, and initialize reports that as a Failure.
        val service = retrofit.create(ConversationFieldService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        val fieldRepository = RepositoryModule(fieldsFactory, FieldProvider(service))
        val clientProvider = component.clientProvider
        // The client provider is resolved twice, once here and once for the feature; whether both
        // calls give the same client depends on that provider.
        val client = (clientProvider as Provider<*>).get() as MessagingClient
        val fieldsService = MessagingService(fieldRepository, connection, client, events)
        val mainDispatcher = Dispatchers.Main
        Preconditions.checkNotNullFromProvides(mainDispatcher)
        val messagingClient = (clientProvider as Provider<*>).get() as MessagingClient
        val networkMonitor = (component.networkProvider as Provider<*>).get() as NetworkMonitor
        return MessagingFeatureImpl(
            credentials,
            messagingSettings,
            connection,
            featureFlags,
            scope,
            contextService,
            component,
            messagingModule,
            fieldsService,
            events,
            mainDispatcher,
            messagingClient,
            networkMonitor,
        )
    }

    /**
     * Opens a storage under storageKey with a JSON serializer and runs UserColorsTask on the
     * store's dispatcher; the result is returned as Any? and the caller casts it.
     */
    suspend fun loadUserColors(
        context: Context,
        storageKey: String,
        enabled: Boolean,
    ): Any? {
        val serializer = JsonSerializer(Mappers.json(JsonConfigurator(22)))
        val storage =
            Storages.create(
                "zendesk.android.internal.usercolors",
                context,
                StorageSerializer(serializer),
                storageKey,
            )
        val store = UserColorsStore(storage, 3)
        val repository = UserColorsRepository(store)

        // With enabled set, only the task built with 1 runs, and its result is returned.
        if (enabled) {
            return withContext(store.dispatcher, UserColorsTask(store, null, 1))
        }
        // Otherwise the task built with 0 runs first and its result is discarded; the task built
        // with 1 then runs on the repository's store and its result is returned.
        withContext(store.dispatcher, UserColorsTask(store, null, 0))
        val repositoryStore = repository.store
        return withContext(repositoryStore.dispatcher, UserColorsTask(repositoryStore, null, 1))
    }
}
