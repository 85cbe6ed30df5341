package runtime

import analytics.AnalyticsInitializer
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.actions.ConnectivityObserver
import app.conversation.ConversationStateManager
import app.conversation.ExponentialBackoffPolicy
import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.ConversationKit
import app.conversation.state.LogoutUserCompleted
import app.conversation.state.UploadFileResourceProvider
import app.conversation2.ConversationsListFragment
import app.conversation2.ConversationsListViewModelFactory
import app.conversationscreen.NewMessagesDividerHandler
import app.dispatch2.MainDispatchQueue
import app.events.ConversationEvent
import app.locale.LocaleProvider
import app.messaging.MessagingEventDispatcher
import component.MessagingComponent
import features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapping.MessageLogEntryMapper
import messaging.Messaging
import messaging.analytics.MessagingComponentProvider
import messaging.analytics.MessagingEventReporter
import messaging.ui.MessagingHelpers
import messaging.ui2.ConversationFragment
import messaging.ui2.ConversationViewModelFactory
import module.MessagingModule
import noop.DisabledMessaging
import okhttp3.OkHttpClient
import repository.ConversationScreenRepository
import repository.ConversationsListRepository
import service.MessagingService
import settings.ConversationSettings
import title.ConversationTitleProvider
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import java.util.Collections
import java.util.WeakHashMap

/**
 * The messaging of an integration that has it on, over the kit ([connection]): its screens connect with the channel key
 * ([credentials]); it reports the user's actions to the settings' analytics and gives the conversations list and
 * conversation screens their view models' factories, whose events go to the session's [events].
 */
class MessagingFeatureImpl(
    private val credentials: String,
    private val messagingSettings: ConversationSettings,
    private val connection: ConversationKit,
    private val featureFlags: FeatureFlags,
    private val scope: CoroutineScope,
    contextService: MessagingService,
    private val component: MessagingComponent,
    private val messagingModule: MessagingModule,
    private val fieldsService: MessagingService,
    private val events: MainDispatchQueue,
    private val mainDispatcher: CoroutineDispatcher,
    private val messagingClient: OkHttpClient,
    private val networkMonitor: ConnectivityObserver,
) : Messaging {
    private val context = contextService.context!!

    override val eventReporter = MessagingEventReporter(
        AnalyticsInitializer(MessagingComponentProvider().provideRemoteRepository(context, connection.config().baseUrl, messagingSettings, scope)),
        connection, LocaleProvider(context), messagingSettings,
    )

    init {
        openScreens()
        built[connection] = this
    }

    override fun showMessaging(context: Context) {
        val intent = Intent(context, MessagingActivity::class.java).putExtra(MessagingActivity.EXTRA_CREDENTIALS, credentials)
        context.startActivity(if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun conversationScreen(conversationId: String?) =
        MessagingHelpers.buildFragmentInstance(credentials, conversationId, null, null, conversationId == null)

    private fun openScreens() {
        val mapper = MessageLogEntryMapper()
        // The messaging's storage (its graph's ServiceFactory index 2) keeps the conversation screens' state between runs.
        val storage = wiring.ServiceFactory(provider(context), provider(messagingSettings.storageType), provider(connection.config().app.id), 2).get()
        val repository = ConversationScreenRepository(connection, storage as store.Storage)
        // The list's storage (index 1) keeps each row's other participant.
        val listStorage = wiring.ServiceFactory(provider(context), provider(messagingSettings.storageType), provider(conversationsettings.ConversationSettings(connection.config().app.id)), 1).get() as store.Storage
        // A logout drops the rows' kept state as the screen repository drops the screens'.
        connection.addEventListener { event -> if (event is LogoutUserCompleted && event.result is AlreadyLoggedInResultType) listStorage.clear() }
        ImageViewerActivity.authorizationToken = { connection.currentUser()?.let(MessagingHelpers::authorizationHeader) }
        ImageViewerActivity.messagingSettings = messagingSettings
        val dispatcher = MessagingEventDispatcher { event -> if (event is ConversationEvent) scope.launch { events.dispatch(event) } }
        connection.addListener(app.conversation.EventListener(4, dispatcher)) // the store's connection, failed-send and new-conversation events
        ConversationsListFragment.viewModelFactory = { activity ->
            ConversationsListViewModelFactory(messagingSettings, connection, ConversationsListRepository(connection, listStorage), messagingEventDispatcher = dispatcher, analyticsProcessor = eventReporter, activity = activity)
        }
        // The help centre's articles that a conversation's links name open in the screen's article sheet.
        ConversationFragment.guideKit = app.guide.ArticleUseCase(x9.MessageLogEntryMapper(connection.config().baseUrl, messagingClient))
        ConversationFragment.viewModelFactory = { fragment ->
            ConversationViewModelFactory(
                messagingSettings, mapper, NewMessagesDividerHandler(), scope, UploadFileResourceProvider(context.cacheDir.resolve("uploads")),
                repository, mapper, ConversationTitleProvider(context), ConversationStateManager(connection, scope, ExponentialBackoffPolicy(500, 60_000)),
                dispatcher, eventReporter, fragment, fragment.arguments,
            )
        }
    }

    private fun <T> provider(value: T) = object : ie.c_2<T> { override fun get() = value }

    companion object {
        private val built: MutableMap<ConversationKit, Messaging> = Collections.synchronizedMap(WeakHashMap())

        /** The messaging built over [kit]; the disabled messaging when none was (the settings turn it off). */
        fun over(kit: ConversationKit): Messaging = built[kit] ?: DisabledMessaging
    }
}
