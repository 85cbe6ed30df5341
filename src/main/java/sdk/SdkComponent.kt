package sdk

import android.content.Context
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import features.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import module.MessagingModule
import okhttp3.OkHttpClient
import pageview.PageViewEvents
import remote.SettingsRepository
import setup.MessagingParams
import state.StateFactory
import store.SharedPreferencesStorage
import component.ComponentFactory

/** What the SDK is initialised with: the channel key ([credentials]) and the settings URL it names. */
data class SdkConfig(val credentials: String, val settingsBaseUrl: String)

/**
 * The SDK-level component that initialisation builds the session from: each of its parts as a provider over the
 * application [context], the [config] and the SDK's [scope]. Kind 1 is the fallback user colours (none stored).
 */
class SdkComponent private constructor(val kind: Int, context: Context?, config: SdkConfig?, scope: CoroutineScope?) {
    constructor(kind: Int) : this(kind, null, null, null)

    constructor(context: Context, config: SdkConfig, scope: CoroutineScope) : this(0, context, config, scope)

    val component: Any get() = this
    val contextProvider: Any? = context?.let { InstanceFactory.create(it) }
    val configProvider: Any? = config?.let { InstanceFactory.create(it) }
    val scopeProvider: Any? = scope?.let { InstanceFactory.create(it) }
    val dispatcherProvider: Any = InstanceFactory.create(Dispatchers.IO)
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    val settingsRepositoryProvider: Any? =
        config?.let { DoubleCheck.provider(Provider { SettingsRepository(it.settingsBaseUrl, json, OkHttpClient()) }) }
    val storageProvider: Any? = context?.let { c -> DoubleCheck.provider(Provider { SharedPreferencesStorage(c.getSharedPreferences("messaging.sdk", Context.MODE_PRIVATE), json) }) }
    val featureProvider: Any = InstanceFactory.create(FeatureFlags())

    /** The session's page views, for the integration of the settings last fetched. */
    val userProvider: Any? = settingsRepositoryProvider?.let { repository ->
        Provider { PageViewEvents(((repository as Provider<*>).get() as SettingsRepository).settings?.messaging?.integrationId ?: "") }
    }
    val stateFactory = StateFactory()
    val primaryFactory = ComponentFactory(0)
    val secondaryFactory = ComponentFactory(1)
    val messagingParams = MessagingParams(0)
}

/** A part of the messaging [module]: 0 the kit, 1 the messaging, 2 the session's events, 3 the messaging settings. */
class ModuleProvider(val module: MessagingModule, val kind: Int) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        0 -> module.connection
        1 -> module.feature
        2 -> module.events
        else -> module.settings
    }
}
