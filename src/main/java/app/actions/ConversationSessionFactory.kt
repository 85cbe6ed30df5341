/*
 * Builds a ConversationSession for one user by wiring storage, a realtime client, REST clients, a
 * repository, a manager and a dispatcher together. createSession registers the shared
 * download-complete receiver on first use. It then creates storage keyed by the user id and
 * assembles the REST layer with fixed headers. The results pass down a chain: the repository goes
 * into the manager, the manager into the dispatcher, and all of them into the SessionStateManager
 * inside the returned session.
 */
package app.actions

import android.content.Context
import android.content.IntentFilter
import app.attachments.AttachmentDownloadReceiver
import app.attachments.AttachmentDownloader
import compat.ReceiverCompat
import conversations.ConversationManager
import app.conversations2.ConversationRepository
import app.conversations2.ConversationStore
import dispatch.SessionDispatcher
import factory.RestClientFactory
import faye.SunCoFayeClientFactory
import interceptors.HeaderInterceptor
import ji.c
import keyvalue.SerializerAdapter
import kitapi.ConversationKitSettings
import app.conversation.state.UploadFileResourceProvider
import kitmodel.ConversationKitConfig
import app.model.User
import logging.LogPrinter
import messaging.ui.MessagingHelpers
import metadata.MetadataManager
import persistence.StorageProvider
import platform.Serializer
import rest.RestApi
import session.SessionStateManager
import storage.StorageAdapter

/**
 * Holds dependencies shared by every session. storageFactory is typed as a RestClientFactory, and
 * its environment, service and tag fields are cast to Context, Serializer and String when user
 * storage is built.
 */
internal class ConversationSessionFactory(
    val restClientFactory: RestClientFactory,
    val sunCoFayeClientFactory: SunCoFayeClientFactory,
    val storageFactory: RestClientFactory,
    val clientDtoProvider: UserHashProvider,
    val restClientFiles: UploadFileResourceProvider,
    val connectivityObserver: FlexibleHolder,
    val metadataManager: MetadataManager,
    val attachmentDownloader: AttachmentDownloader,
    val attachmentsDownloadReceiver: AttachmentDownloadReceiver,
    val context: Context,
    val conversationKitSettings: ConversationKitSettings,
    val config: ConversationKitConfig,
    val json: rh.c_2,
) {
    suspend fun createSession(user: User): ConversationSession {
        // The download-complete receiver is registered only once
        if (!attachmentsDownloadReceiver.isRegistered) {
            ReceiverCompat.register(context, attachmentsDownloadReceiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"))
            // The flag is set right after registering, so later createSession calls on the same
            // receiver skip registration.
            attachmentsDownloadReceiver.isRegistered = true
        }
        // One client id provider is created here and shared by the persistence holder, the
        // clientId header value and the returned session.
        val clientIdProvider = storageFactory.clientIdProvider()
        val conversationStore = ConversationStore(user)
        val wamp = sunCoFayeClientFactory.createClient(json, conversationStore)
        val sharedStorage = storageFactory.sharedStorage()
        // The storage name includes user.id, so each user gets separate storage; for example, user
        // id abc maps to zendesk.conversationkit.user.abc.
        val userStorage = StorageAdapter(
            StorageProvider.create(
                "zendesk.conversationkit.user.${user.id}",
                storageFactory.environment as Context,
                SerializerAdapter(storageFactory.service as Serializer),
                storageFactory.tag as String,
            ),
            1,
        )
        // Groups user storage, app storage keyed by config.app.id, the client id provider, shared
        // storage and the file provider into one holder for the manager.
        val persistenceStorage = FlexibleHolder(
            userStorage,
            storageFactory.appStorage(config.app.id),
            clientIdProvider,
            sharedStorage,
            restClientFiles,
        )
        val appId = config.app.id
        val appUserId = user.id
        val baseUrl = config.baseUrl
        val settingsBaseUrl = config.settingsBaseUrl
        // The client id and authorization are read once here. The header lambdas below return
        // these captured values, so this session's headers do not pick up later changes.
        val clientId = clientIdProvider.getClientId()
        val authorization = MessagingHelpers.authorizationHeader(user)
        // Every request from this client carries the app id and client id headers, and the user's credentials.
        val headers = restClientFactory.createRestClient(
            baseUrl,
            kotlin.collections.x_2.A(
                "x-smooch-appid" to suspend { appId },
                "x-smooch-clientid" to suspend { clientId },
                "Authorization" to suspend { authorization },
            ),
        )
        val loggingInterceptor = ji.c_2(LogPrinter(2))
        loggingInterceptor.c = ji.a_2.NONE
        loggingInterceptor.c()
        // A second client for the settings base URL is built through Retrofit. It uses a
        // HeaderInterceptor built from restClientFactory.environment, plus the logging
        // interceptor, not the header map above.
        val api = restClientFactory.createRetrofit(
            settingsBaseUrl,
            restClientFactory.createHttpClient(
                kotlin.collections.x_2.A(HeaderInterceptor(restClientFactory.environment as Set<*>), loggingInterceptor),
            ),
        ).create(RestApi::class.java)
        // Puts app and user ids, the header-bearing client for baseUrl and the settings API into
        // one holder for the repository.
        val restClient = FlexibleHolder(appId, appUserId, headers, api, restClientFactory.service as UploadFileResourceProvider)
        val repository = ConversationRepository(conversationKitSettings, config, wamp, restClient, clientDtoProvider)
        // The same connectivityObserver instance goes to the manager and to the
        // SessionStateManager.
        val manager = ConversationManager(conversationStore, persistenceStorage, repository, config, connectivityObserver)
        val dispatcher = SessionDispatcher(manager, wamp, config.options)
        return ConversationSession(
            SessionStateManager(manager, wamp, metadataManager, attachmentDownloader, dispatcher, connectivityObserver),
            clientIdProvider,
        )
    }
}
