package app.processing

import app.actions.ConversationSessionFactory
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
import app.conversation.state.UploadFileResourceProvider
import app.conversation.state.UserAccessRevoked
import app.conversation.state.UserUpdated
import app.conversation2.ConversationRepository as SdkActionProcessor
import app.locale.LocaleProvider
import app.model.User
import faye.SunCoFayeClientFactory
import kotlinx.coroutines.CoroutineScope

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

    /** User-level access for [user]: their REST client, cache and realtime connection, as the session factory builds them; the kept values' actions go to an SDK-level processor. */
    internal suspend fun createUserAccessLevel(user: User): UserAccess {
        val env = environment
        val fayeClientFactory = SunCoFayeClientFactory(env.config.baseUrl, env.config.app.id, store().asActionDispatcher(), coroutineScope)
        return ConversationSessionFactory(
            env.restClientFactory, fayeClientFactory, env.storageFactory, env.clientInfoProvider,
            env.restClientFactory.service as UploadFileResourceProvider, env.connectivityObserver, env.metadata,
            env.attachmentDownloader, env.attachmentDownloadReceiver, env.context, env.conversationKitSettings, env.config, rh.c_2(env.json),
        ).createSession(user).also { it.userProcessor.sdkActions = createSdkAccessLevel().appProcessor }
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
