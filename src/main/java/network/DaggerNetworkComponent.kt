package network

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import repository.RemoteRepository

/** The network component of one integration's settings: it builds the analytics repository over one HTTP client. */
class DaggerNetworkComponent private constructor(private val settings: NetworkSettings) {
    private val client by lazy { OkHttpClient() }

    fun remoteRepository() = RemoteRepository(settings, client)

    class Factory {
        fun create(settings: NetworkSettings, context: Context, coroutineScope: CoroutineScope) = DaggerNetworkComponent(settings)
    }

    companion object {
        fun factory() = Factory()
    }
}
