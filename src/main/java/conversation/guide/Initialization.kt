package conversation.guide

import analytics.AnalyticsInitializer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import app.bootstrap.ChannelKeyFields
import app.bootstrap.FailedToInitializeException
import app.bootstrap.InitializationState
import app.conversation.ConversationStateManager
import app.conversation.ExponentialBackoffPolicy
import app.conversation.state.ConversationKit
import app.conversation.state.ConversationKitSettings
import app.conversation.state.UploadFileResourceProvider
import app.conversation2.ConversationsListFragment
import app.conversation2.ConversationsListViewModelFactory
import app.conversationscreen.NewMessagesDividerHandler
import app.dispatch2.MainDispatchQueue
import app.events.ConversationEvent
import app.locale.LocaleProvider
import app.messaging.MessagingEventDispatcher
import app.model.App
import app.model.Config
import app.model.Environment
import conversationkit.ConversationKitFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mapping.MessageLogEntryMapper
import messaging.Messaging
import messaging.analytics.MessagingComponentProvider
import messaging.analytics.MessagingEventReporter
import messaging.ui.MessagingHelpers
import messaging.ui2.ConversationFragment
import messaging.ui2.ConversationViewModelFactory
import noop.DisabledMessaging
import okhttp3.OkHttpClient
import okhttp3.Request
import pageview.PageViewEvents
import repository.ConversationScreenRepository
import repository.ConversationsListRepository
import settings.ConversationSettings
import title.ConversationTitleProvider
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import java.io.IOException

private val json = Json { ignoreUnknownKeys = true }

/**
 * Initialises the SDK with the channel key an app is given (base64 of its settings URL): fetches the
 * integration's settings there, builds the conversation kit and the messaging they describe (with its analytics
 * reporter), and keeps the session as [MessagingSession.sharedInstance]. A bad key, a failed fetch or settings without the
 * integration answer a Failure with [FailedToInitializeException]; settings that turn messaging off give
 * [DisabledMessaging].
 */
suspend fun MessagingSession.Companion.initialize(context: Context, channelKey: String): Result =
    withContext(Dispatchers.IO) {
        try {
            val fields = json.decodeFromString(ChannelKeyFields.serializer(), String(Base64.decode(channelKey, Base64.DEFAULT)))
            val settings = OkHttpClient().newCall(Request.Builder().url(fields.settingsUrl).build()).execute().use {
                if (!it.isSuccessful) throw IOException("Settings answered HTTP ${it.code}")
                json.parseToJsonElement(it.body!!.string()).jsonObject
            }
            val config = settings.getValue("config").jsonObject
            val app = config.getValue("app").jsonObject
            val integrationId = settings.getValue("messaging").jsonObject.text("integrationId")
            val multiConversations = app.getValue("settings").jsonObject["isMultiConvoEnabled"]?.jsonPrimitive?.boolean ?: false
            val baseUrl = config.getValue("baseUrl").jsonObject.text("android")
            val kitConfig = Config(Environment(app.text("status")), App(app.text("id"), app.text("status"), app.text("name"), multiConversations), baseUrl)
            val kit = ConversationKitFactory(context.applicationContext, false)
                .create(ConversationKitSettings(integrationId), kitConfig, backgroundScope)
            val messagingEnabled = settings.getValue("messaging").jsonObject["enabled"]?.jsonPrimitive?.boolean ?: false
            val events = MainDispatchQueue(Dispatchers.Main)
            val messaging = if (messagingEnabled) {
                val integration = config["integration"]?.jsonObject
                val messagingSettings = ConversationSettings(integrationId, multiConversations,
                    canUserCreateMoreConversations = integration?.get("creationEnabled")?.jsonPrimitive?.boolean ?: false,
                    showsConversationsList = integration?.get("listEnabled")?.jsonPrimitive?.boolean ?: false,
                    title = settings["title"]?.jsonPrimitive?.content ?: "",
                    isAttachmentsEnabled = app.getValue("settings").jsonObject["multiAttachments"]?.jsonPrimitive?.boolean ?: false)
                val analytics = MessagingComponentProvider().provideRemoteRepository(context, baseUrl, messagingSettings, backgroundScope)
                val reporter = MessagingEventReporter(AnalyticsInitializer(analytics), kit, LocaleProvider(context), messagingSettings)
                openScreens(context.applicationContext, kit, messagingSettings, reporter, events)
                ConversationMessaging(channelKey, reporter)
            } else {
                DisabledMessaging
            }
            // The session's own calls (its listeners) run one after another on the main thread.
            val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            val session = MessagingSession(messaging, mainScope, events, kit, PageViewEvents(integrationId))
            sharedInstance = session
            Result.Success(session)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Failure(FailedToInitializeException(e))
        }
    }

/** Gives the conversations list and conversation screens their view models' factories over [kit]; their events go to the session's [events]. */
private fun openScreens(context: Context, kit: ConversationKit, settings: ConversationSettings, reporter: MessagingEventReporter, events: MainDispatchQueue) {
    val mapper = MessageLogEntryMapper()
    val repository = ConversationScreenRepository(kit)
    val dispatcher = MessagingEventDispatcher { event -> if (event is ConversationEvent) MessagingSession.backgroundScope.launch { events.dispatch(event) } }
    ConversationsListFragment.viewModelFactory = { activity ->
        ConversationsListViewModelFactory(settings, kit, ConversationsListRepository(kit), messagingEventDispatcher = dispatcher, analyticsProcessor = reporter, activity = activity)
    }
    ConversationFragment.viewModelFactory = { fragment ->
        ConversationViewModelFactory(
            settings, mapper, NewMessagesDividerHandler(), MessagingSession.backgroundScope, UploadFileResourceProvider(context.cacheDir.resolve("uploads")),
            repository, mapper, ConversationTitleProvider(context), ConversationStateManager(kit, MessagingSession.backgroundScope, ExponentialBackoffPolicy(500, 60_000)),
            dispatcher, reporter, fragment, fragment.arguments,
        )
    }
}

private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

/** The messaging of an integration that has it on: its screens connect with [channelKey]. */
private class ConversationMessaging(private val channelKey: String, override val eventReporter: MessagingEventReporter) : Messaging {
    override fun showMessaging(context: Context) {
        val intent = Intent(context, MessagingActivity::class.java).putExtra(MessagingActivity.EXTRA_CREDENTIALS, channelKey)
        context.startActivity(if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun conversationScreen(conversationId: String?) =
        MessagingHelpers.buildFragmentInstance(channelKey, conversationId, null, null, conversationId == null)
}

/** The initialised session; before [initialize] has succeeded, the not-initialised error. */
fun MessagingSession.Companion.current(): Result =
    sharedInstance?.let { Result.Success(it) } ?: Result.Failure(InitializationState.error)
