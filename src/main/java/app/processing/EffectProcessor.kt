package app.processing

import android.app.DownloadManager
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.actions.ConversationsPersisted
import app.actions.EffectResult
import app.actions.PersistedUserRetrieved
import app.actions.SdkAccessLevel
import app.actions.Store
import app.actions.UserAccess
import app.actions.UserAccessChanged
import app.actions.asActionDispatcher
import app.conversation.state.ChatEvent
import app.conversation.state.OperationResult
import app.conversation.state.UserAccessRevoked
import app.conversation.state.UserUpdated
import app.conversation2.ConversationRepository as SdkActionProcessor
import app.conversations2.ConversationRepository
import app.conversations2.ConversationStore
import app.conversations2.UserRestClient
import app.data.FayeInMemoryDataSource
import app.faye.FayeConversationSubscriber
import app.locale.LocaleProvider
import app.model.FayeSettings
import app.model.User
import kotlinx.coroutines.CoroutineScope
import transport.client.FayeClient

/**
 * Applies the effects that change the store's access level: a user restored, created or logged in
 * gets user-level access; a revoked one drops back to app level. [store] is the store that the
 * user's realtime events go to.
 */
internal class EffectProcessor(
    val environment: Environment,
    val localeProvider: LocaleProvider,
    private val coroutineScope: CoroutineScope,
    private val store: () -> Store,
) {
    /** App-level access with a fresh SDK-level processor. */
    fun createSdkAccessLevel(): SdkAccessLevel {
        val env = environment
        val sdkStorage = env.storageFactory.createSdkStorage()
        val processor = SdkActionProcessor(
            env.conversationKitSettings,
            env.config,
            env.restClientFactory.createSdkRestClient(env.config.app.id, env.config.baseUrl),
            env.clientInfoProvider,
            env.storageFactory.createAppStorage(env.config.app.id),
            sdkStorage,
            env.storageFactory.createAuthStorage(),
            env.metadata,
        )
        return SdkAccessLevel(processor, sdkStorage)
    }

    /** User-level access for [user]: their REST client, cache and realtime connection. */
    internal suspend fun createUserAccessLevel(user: User): UserAccess {
        val env = environment
        val appId = env.config.app.id
        val sdkStorage = env.storageFactory.createSdkStorage()
        val api = env.restClientFactory.createApiService(env.config.baseUrl)
        val restClient = UserRestClient(user.id, user.authorizationValue(), api)
        val fayeClient = FayeClient(env.config.baseUrl.replaceFirst("http", "ws") + "faye")
        val subscriber = FayeConversationSubscriber(
            fayeClient, store().asActionDispatcher(), coroutineScope, env.json, FayeInMemoryDataSource(FayeSettings(true, appId, user.id)),
        )
        // The download-complete receiver is registered once; logging out unregisters it.
        val receiver = env.attachmentDownloadReceiver
        if (!receiver.registered) {
            ContextCompat.registerReceiver(env.context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
            receiver.registered = true
        }
        val cache = ConversationStore(user)
        cache.putConversations(user.conversations)
        val repository = ConversationRepository(env.conversationKitSettings, env.config, subscriber, restClient, env.clientInfoProvider)
        val processor = MessageLogEntryMapper(
            appId, cache, repository, api, coroutineScope, subscriber, env.connectivityObserver, sdkStorage, env.storageFactory.createAppStorage(appId), env.metadata,
            user.authorizationValue(), env.clientInfoProvider, createSdkAccessLevel().appProcessor, env.attachmentDownloader,
        )
        return UserAccess(processor, sdkStorage)
    }

    suspend fun processPersistedUser(effect: PersistedUserRetrieved): EffectResult {
        val user = effect.user ?: return EffectResult.Completed(result = OperationResult.Success(null))
        return EffectResult.Completed(createUserAccessLevel(user), listOf(UserUpdated(user)), result = OperationResult.Success(user))
    }

    suspend fun processUserAccessChanged(effect: UserAccessChanged): EffectResult =
        when (val result = effect.result) {
            is OperationResult.Success -> {
                val user = result.value as User
                EffectResult.Completed(createUserAccessLevel(user), listOf(UserUpdated(user)), result = result)
            }
            is OperationResult.Failure -> EffectResult.Completed(createSdkAccessLevel(), listOf(UserAccessRevoked(result.error)), result = result)
        }

    fun processConversationsPersisted(effect: ConversationsPersisted, events: List<ChatEvent>): EffectResult =
        EffectResult.Completed(events = events)
}
