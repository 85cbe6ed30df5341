/*
 * Dagger module that supplies the RemoteRepository for messaging. It combines the injected base
 * URL with the integration id from the conversation settings into NetworkSettings. It then builds
 * a network component from those settings, the context and the coroutine scope, and returns that
 * component's repository.
 */
package messaging.analytics

import android.content.Context
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import network.DaggerNetworkComponent
import network.NetworkSettings
import repository.RemoteRepository
import settings.ConversationSettings

@Module
internal class MessagingComponentProvider {
    @Provides
    fun provideRemoteRepository(
        context: Context,
        baseUrl: String,
        messagingSettings: ConversationSettings,
        coroutineScope: CoroutineScope,
    ): RemoteRepository {
        val settings = NetworkSettings(baseUrl, messagingSettings.integrationId)
        // The repository comes from a separate component built around these settings
        return DaggerNetworkComponent.factory()
            .create(settings, context, coroutineScope)
            .remoteRepository()
    }
}
