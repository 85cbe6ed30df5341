/*
 * Builds one object per get() call from the value its dependency supplier returns, with the
 * integer index choosing what is built. Indices 1 to 4, 8 and 10 take an ApiClient and create a
 * service interface from it. Index 0 reads the device's 24-hour setting, 9 builds a
 * LocaleProvider, 6 and 7 build JSON request-body or converter objects, and 5 wraps a
 * ServiceGraph. The dependency's get() runs again on every call, so nothing is cached here;
 * callers wrap the factory in a caching supplier when they need one shared instance.
 */
package app.conversation3

import android.content.Context
import android.text.format.DateFormat
import app.checks.Checks
import app.converter.MediaTypeFactory
import app.converter.RequestBodyFactory
import app.di.Factory
import app.di.Supplier
import app.events.EventApi
import app.files.FileApi
import app.files.FileTransferApi
import app.inject.ServiceGraph
import app.graph.ServiceGraphClient
import app.http.ContentType
import app.identity.IdentityApi
import app.json.JsonFormat
import app.locale.LocaleProvider
import app.remote.RemoteApi
import app.remote.RemoteRepository
import app.remote.RemoteStore
import app.remoteconfig.ConfigApi
import app.rest.ApiClient
import app.serialization.JsonConverter
import java.util.regex.Pattern

class ServiceFactory : Factory {
    /**
     * Chooses which branch of get() runs, and any value outside 0 to 10 takes the final branch.
     */
    @JvmField
    val index: Int

    @JvmField
    val dependency: Supplier

    constructor(dependency: Supplier, index: Int) {
        this.index = index
        this.dependency = dependency
    }

    // The module argument is accepted but not used
    constructor(module: Any?, dependency: Supplier, index: Int) {
        this.index = index
        this.dependency = dependency
    }

    /**
     * A dependency that returns the wrong type for the index makes the cast throw
     * ClassCastException before anything is built.
     */
    override fun get(): Any? {
        val index = this.index
        val dependency = this.dependency
        when (index) {
            0 -> {
                val context = dependency.get() as Context
                // Returns a Boolean from the system time-format setting for that context, not a
                // factory object.
                return DateFormat.is24HourFormat(context)
            }
            1 -> {
                val client = dependency.get() as ApiClient
                // client.create is called with the interface class, so each get() produces a new
                // service instance for the same ApiClient.
                val service = client.create(RemoteApi::class.java) as RemoteApi
                Checks.requireProvided(service)
                return service
            }
            2 -> {
                val client = dependency.get() as ApiClient
                val service = client.create(FileApi::class.java) as FileApi
                Checks.requireProvided(service)
                return service
            }
            3 -> {
                val client = dependency.get() as ApiClient
                val service = client.create(FileTransferApi::class.java) as FileTransferApi
                Checks.requireProvided(service)
                return service
            }
            4 -> {
                val client = dependency.get() as ApiClient
                val service = client.create(IdentityApi::class.java) as IdentityApi
                Checks.requireProvided(service)
                return service
            }
            5 -> {
                val graph = dependency.get() as ServiceGraph
                return ServiceGraphClient(graph)
            }
            6 -> {
                val json = dependency.get() as JsonFormat
                val typePattern: Pattern = ContentType.TYPE_PATTERN
                // The JsonFormat is paired with the parsed media type application/json, so every
                // body built by the result is labelled as JSON.
                return RequestBodyFactory.create(json, MediaTypeFactory.parse("application/json"))
            }
            7 -> {
                val json = dependency.get() as JsonFormat
                return JsonConverter(json)
            }
            8 -> {
                val client = dependency.get() as ApiClient
                val service = client.create(EventApi::class.java) as EventApi
                Checks.requireProvided(service)
                return service
            }
            9 -> {
                val context = dependency.get() as Context
                return LocaleProvider(context)
            }
            10 -> {
                val client = dependency.get() as ApiClient
                val service = client.create(ConfigApi::class.java) as ConfigApi
                Checks.requireProvided(service)
                return service
            }
            else -> {
                val store = dependency.get() as RemoteStore
                return RemoteRepository(store)
            }
        }
    }
}
