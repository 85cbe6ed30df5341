package component

import android.content.Context
import app.actions.ConnectivityObserver
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import sdk.absentPart

/** A provider of the SDK's graph, over a module and providers; which part it gives is [kind]'s (bodies not in the sources). */
class ComponentFactory(val kind: Int, vararg val dependencies: Any?) : Provider<Any?> {
    constructor(dependency: Any?, kind: Int) : this(kind, dependency)

    constructor(module: Any?, dependency: Any?, kind: Int) : this(kind, module, dependency)

    override fun get(): Any? = absentPart("ComponentFactory", kind)
}

/**
 * The messaging's component: the parts its factories build (their bodies are not in the sources), the application
 * context, the settings URL, the messaging settings, the kit, the callback, scope, user colours, the session's events
 * and handlers, and the feature flags. It gives the messaging's HTTP client, its Retrofit at the settings URL's host and
 * the network monitor.
 */
class MessagingComponent(
    val containerFactory: Any?,
    val repositoryFactory: Any?,
    val firstParams: Any?,
    val secondParams: Any?,
    val setupModule: Any?,
    val mapFactory: Any?,
    val thirdParams: Any?,
    val defaultFactory: Any?,
    val context: Context,
    val settingsBaseUrl: String,
    val messagingSettings: Any?,
    val connection: Any?,
    val callback: Any?,
    val scope: Any?,
    val lightColors: Any?,
    val darkColors: Any?,
    val events: Any?,
    val firstHandler: Any?,
    val secondHandler: Any?,
    val featureFlags: Any?,
) {
    val clientProvider: Any = DoubleCheck.provider(Provider { OkHttpClient() })
    val retrofitProvider: Any = DoubleCheck.provider(Provider {
        Retrofit.Builder().baseUrl(settingsBaseUrl.toHttpUrl().resolve("/")!!).client((clientProvider as Provider<*>).get() as OkHttpClient).build()
    })
    val networkProvider: Any = DoubleCheck.provider(Provider { ConnectivityObserver(context) })
}
