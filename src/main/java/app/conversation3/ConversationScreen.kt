/*
 * Holds a conversation screen's collaborators and starts its camera, document picker, link
 * handling and state collection. Two constructors fill the same untyped fields with different
 * contents. The first stores the renderer, callbacks, handlers, lifecycle scope, view model and
 * launchers, then builds integer-indexed callback objects, most of which hold this screen. The
 * second fills the fields with modules and a chain of suppliers, where later factories take
 * suppliers built earlier in the same constructor. The methods cast fields to concrete types when
 * they use them, and a cast throws ClassCastException if the field holds something else.
 */
package app.conversation3

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import lifecycle.viewmodel.Dispatcher
import app.async.Launcher
import app.attachments.AttachmentIntentLauncher
import app.attachments.AttachmentIntents
import app.attachments.DefaultAttachmentIntents
import app.attachments.ScreenLaunchTask
import app.builders.ModuleFactory
import app.clients.ClientFactory
import app.components.TripleFactory
import app.config.EnvironmentConfig
import app.conversation.state.ConversationKit
import app.dispatch.ActionDispatcher
import app.delegates.DelegateSupplier
import app.di.CachedSupplier
import app.di.Supplier
import app.display.DisplayModule
import app.factories.PairFactory
import app.features.FeatureModule
import app.flow.StateCollector
import app.functions.ServiceGraphModule
import app.inject.InstanceSupplier
import messaging.screen.UrlSource
import app.localization.LocaleRepository
import app.logging.Logger
import app.messaging.ConversationSettings
import app.messaging.permission.PermissionRequester
import app.modules.AppModule
import app.modules.ComponentModule
import app.navigation.LinkLaunchTask
import app.network.ClientModule
import app.options.OptionsModule
import app.render.ConversationScreenRenderer
import app.repositories.RepositoryFactory
import app.screen.ConversationViewModel
import app.screen.PermissionActionCallback
import app.screen.ScreenActions
import app.screen.ScreenCallback
import app.screen.ScreenEvents
import messaging.ui2.ActionHandler
import app.screen.UriHandler
import app.serialization.ConverterProvider
import app.serialization.JsonConverter
import app.ui.StaticActions
import app.usecases.UseCaseFactory
import app.widgets.StaticEvents
import app.workers.WorkerModule

class ConversationScreen {
    /**
     * Every field is typed Any so both constructors can put unrelated objects in the same slot,
     * and each reader casts to the type it expects.
     */
    val permissionRequester: Any
    val conversationScreenRenderer: Any
    val onBackButtonClicked: Any
    val messagingSettings: ConversationSettings
    val onDeniedPermissionActionClicked: Any
    val onAttachMenuItemClicked: Any
    val uriHandler: Any
    val webViewUriHandler: Any
    val attachmentIntents: Any
    val coroutineScope: Any
    @JvmField val conversationScreenViewModel: Any
    val onCopyTextAction: Any
    val attachmentIntentLauncher: Any
    val screenAction: Any
    val fallbackEvent: Any
    val idleAction: Any
    val resultCallback: Any
    val defaultAction: Any
    val fallbackAction: Any
    val selectionCallback: Any
    val defaultEvent: Any
    val emptyAction: Any
    val eventCallback: Any
    val passiveAction: Any
    val stateEventCallback: Any
    val extraResultCallback: Any
    val stateAction: Any
    val followUpEventCallback: Any
    val finalResultCallback: Any
    // The callbacks under the names app.conversation2.ScreenStateLambda kind 2 reads, matched by type (StoreFactory,
    // ConfigMapper = StaticEvents, ClickLambdaA = ScreenEvents, ConversationCallbackFactory
    // = StaticActions) and by what the second constructor keeps in the same slot.
    val contextProvider get() = screenAction
    val attachmentLauncher get() = stateAction
    val settingsProvider get() = defaultEvent
    val permissionStore get() = fallbackEvent
    val apiService get() = resultCallback
    val messageRepository get() = selectionCallback
    val conversationRepository get() = extraResultCallback
    val photoPickerProvider get() = finalResultCallback
    val remoteDataSource get() = eventCallback
    val conversationUseCase get() = stateEventCallback
    val settingsStore get() = followUpEventCallback
    val networkClient get() = passiveAction
    val accountProvider get() = defaultAction
    val apiClient get() = fallbackAction
    val fragmentProvider get() = emptyAction
    val preferencesProvider get() = idleAction
    /** Whether the camera asks for its permission first (the fragment sets it from its settings). */
    lateinit var permissionChecker: messaging.RuntimePermissionChecker
    /**
     * Builds a new DeviceCapabilities on every read from the launcher's context, so it needs
     * attachmentIntentLauncher to hold an AttachmentIntentLauncher.
     */
    val capabilities: Any get() = app.messaging.DeviceCapabilities((attachmentIntentLauncher as AttachmentIntentLauncher).context)

    constructor(
        conversationScreenRenderer: ConversationScreenRenderer,
        onBackButtonClicked: ScreenCallback,
        onDeniedPermissionActionClicked: PermissionActionCallback,
        onAttachMenuItemClicked: ScreenCallback,
        uriHandler: UriHandler,
        webViewUriHandler: UriHandler,
        attachmentIntents: AttachmentIntents,
        coroutineScope: LifecycleCoroutineScope,
        conversationScreenViewModel: ConversationViewModel,
        messagingSettings: ConversationSettings,
        onCopyTextAction: ScreenCallback,
        permissionRequester: PermissionRequester,
        attachmentIntentLauncher: AttachmentIntentLauncher
    ) {
        this.conversationScreenRenderer = conversationScreenRenderer
        this.onBackButtonClicked = onBackButtonClicked
        this.onDeniedPermissionActionClicked = onDeniedPermissionActionClicked
        this.onAttachMenuItemClicked = onAttachMenuItemClicked
        this.uriHandler = uriHandler
        this.webViewUriHandler = webViewUriHandler
        this.attachmentIntents = attachmentIntents
        this.coroutineScope = coroutineScope
        this.conversationScreenViewModel = conversationScreenViewModel
        this.messagingSettings = messagingSettings
        this.onCopyTextAction = onCopyTextAction
        this.permissionRequester = permissionRequester
        this.attachmentIntentLauncher = attachmentIntentLauncher
        // The integer picks which behavior each ScreenActions, ActionHandler or ScreenEvents
        // instance runs. ActionHandler indices 0, 1, 6 and 7 are built here, while 4 and 5 are
        // created on each call in launchCamera and launchDocumentPicker.
        screenAction = ScreenActions(this, 0)
        // StaticActions and StaticEvents get only an index and no reference to this screen.
        defaultAction = StaticActions(12)
        fallbackAction = StaticActions(13)
        defaultEvent = StaticEvents(7)
        emptyAction = StaticActions(9)
        fallbackEvent = StaticEvents(6)
        idleAction = StaticActions(10)
        resultCallback = ActionHandler(this, 0)
        selectionCallback = ActionHandler(this, 1)
        eventCallback = ScreenEvents(this, 0)
        passiveAction = StaticActions(11)
        stateEventCallback = ScreenEvents(this, 1)
        extraResultCallback = ActionHandler(this, 6)
        stateAction = ScreenActions(this, 1)
        followUpEventCallback = ScreenEvents(this, 2)
        finalResultCallback = ActionHandler(this, 7)
    }

    // Launches the camera only when an activity can handle the capture intent
    fun launchCamera() {
        // The cast throws ClassCastException when the field holds anything but an
        // AttachmentIntentLauncher.
        val launcher = attachmentIntentLauncher as AttachmentIntentLauncher
        attachmentIntents as DefaultAttachmentIntents
        // This is the standard MediaStore image-capture action string.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        val onPhotoCapturedResult = ActionHandler(this, 4)
        // The dispatcher pairs the launcher with a photo-result handler that is created anew on
        // each call, and it runs only in the resolved branch below.
        val launchAction = ActionDispatcher(15, launcher, onPhotoCapturedResult)
        // resolveActivity returns null when no installed activity matches, and in that case
        // nothing is launched and the method returns normally.
        if (intent.resolveActivity(launcher.context.packageManager) != null) {
            launchAction.invoke()
            return
        }
        intent.action
        Logger.logLevel
    }

    /**
     * Wraps the uri, its source and the launchIntent callback in a LinkLaunchTask and hands it to
     * Launcher.launch on the lifecycle scope; this method is not suspending, so it returns once
     * that call returns.
     */
    fun handleUri(uri: String, urlSource: UrlSource, launchIntent: () -> Unit) {
        Launcher.launch(
            coroutineScope as LifecycleCoroutineScope,
            null,
            LinkLaunchTask(uri, launchIntent, urlSource, null, 7),
            3
        )
    }

    // Opens the document picker only when an activity can handle the intent
    fun launchDocumentPicker() {
        val launcher = attachmentIntentLauncher as AttachmentIntentLauncher
        // The picker intent comes from DefaultAttachmentIntents, and the cast throws if another
        // AttachmentIntents kind is stored.
        val intent = (attachmentIntents as DefaultAttachmentIntents).documentPickerIntent()
        val onDocumentSelectedResult = ActionHandler(this, 5)
        if (intent.resolveActivity(launcher.context.packageManager) != null) {
            // After launching, the new result handler is stored on the launcher, replacing any
            // handler from an earlier picker request.
            launcher.galleryLauncher.launch(intent)
            launcher.onDocumentSelected = onDocumentSelectedResult
            return
        }
        intent.action
        Logger.logLevel
    }

    /** Sends the postback [actionId] with its [text] in the screen's conversation, once it is loaded. */
    suspend fun sendReplyAction(actionId: String, text: String) = (conversationScreenViewModel as messaging.ui2.ConversationViewModel)
        .let { it.dispatchAction(messaging.ui2.SendPostbackMessage(it.awaitConversation().id, actionId, text)) }
    /** The name the fragment's startup and its continuation call [observeScreenState] by. */
    suspend fun showConversation(viewModel: ConversationViewModel) = observeScreenState(viewModel)

    // Starts the screen task, then collects the conversation state, which never completes normally
    suspend fun observeScreenState(viewModel: ConversationViewModel) {
        Logger.logLevel
        // The screen task is launched before collection starts, because collect below suspends for
        // as long as the flow runs, so anything placed after it would not run while the screen is
        // active.
        Launcher.launch(
            coroutineScope as LifecycleCoroutineScope,
            null,
            ScreenLaunchTask(viewModel, this, null, 5),
            3
        )
        val stateFlow = viewModel.conversationState
        // Each state emission goes to the StateCollector, which holds this screen and the view
        // model.
        val collector = StateCollector(4, this, viewModel)
        // Suspends the caller until the collection ends, for example when the calling coroutine is
        // cancelled.
        stateFlow.flow.collect(collector)
    }

    /**
     * Assignment order matters here, because later suppliers are built from fields and locals set
     * earlier, and Kotlin forbids reading a val before it is assigned.
     */
    constructor(
        clientModule: ClientModule,
        jsonConverter: JsonConverter,
        appModule: AppModule,
        componentAppModule: AppModule,
        componentModule: ComponentModule,
        secondClientModule: ClientModule,
        extraAppModule: AppModule,
        displayModule: DisplayModule,
        context: Context,
        identifier: String,
        messagingSettings: ConversationSettings,
        conversationKit: ConversationKit,
        environmentConfig: EnvironmentConfig,
        dispatcher: Dispatcher,
        secondGraphModule: ServiceGraphModule,
        graphModule: ServiceGraphModule,
        featureModule: FeatureModule,
        optionsModule: OptionsModule,
        secondOptionsModule: OptionsModule,
        workerModule: WorkerModule
    ) {
        // Here the permission field refers to the screen itself.
        permissionRequester = this
        conversationScreenRenderer = conversationKit
        onBackButtonClicked = featureModule
        this.messagingSettings = messagingSettings
        onDeniedPermissionActionClicked = graphModule
        onAttachMenuItemClicked = secondGraphModule
        uriHandler = context
        webViewUriHandler = optionsModule
        attachmentIntents = secondOptionsModule
        coroutineScope = dispatcher
        conversationScreenViewModel = workerModule
        onCopyTextAction = identifier
        // The identifier is wrapped once and reused below as identifierSupplier, keySupplier and
        // keyForComponent.
        attachmentIntentLauncher = InstanceSupplier.of(identifier)
        // This context supplier feeds the locale provider, both client and repository factories
        // and the display factory.
        screenAction = InstanceSupplier.of(context)
        // ServiceFactory index 9 calls get() on this context supplier and returns
        // LocaleProvider(context), so each call yields a new provider for the same context.
        fallbackEvent = ServiceFactory(screenAction as Supplier, 9)
        val localeRepository = LocaleRepository(fallbackEvent as ServiceFactory)
        val delegateSupplier = DelegateSupplier()
        // The delegate is set before CachedSupplier.of wraps the delegate supplier, so the wrapped
        // supplier already holds the locale repository.
        delegateSupplier.delegate = localeRepository
        idleAction = CachedSupplier.of(delegateSupplier)
        val converterSupplier = CachedSupplier.of(ConverterProvider(jsonConverter, 23))
        // These locals cast back objects assigned just above so they can be passed where typed
        // suppliers are required.
        val identifierSupplier = attachmentIntentLauncher as InstanceSupplier
        val localeSupplier = idleAction as Supplier
        resultCallback = CachedSupplier.of(
            TripleFactory(jsonConverter, identifierSupplier, localeSupplier, converterSupplier, 8)
        )
        defaultAction = InstanceSupplier.of(environmentConfig)
        fallbackAction = InstanceSupplier.of(conversationKit)
        val environmentSupplier = defaultAction as InstanceSupplier
        // Combines the environment config supplier and the conversation kit supplier under
        // PairFactory index 18.
        selectionCallback = CachedSupplier.of(PairFactory(18, environmentSupplier, fallbackAction))
        defaultEvent = InstanceSupplier.of(messagingSettings)
        emptyAction = InstanceSupplier.of(dispatcher)
        val contextSupplier = screenAction as InstanceSupplier
        val keySupplier = attachmentIntentLauncher as InstanceSupplier
        val settingsInstance = defaultEvent as InstanceSupplier
        val clientSupplier = CachedSupplier.of(
            ClientFactory(secondClientModule, contextSupplier, keySupplier, settingsInstance, emptyAction as InstanceSupplier)
        )
        val kitSupplier = fallbackAction as InstanceSupplier
        val localeProviderFactory = fallbackEvent as ServiceFactory
        val settingsForRepository = defaultEvent as InstanceSupplier
        eventCallback = CachedSupplier.of(
            RepositoryFactory(clientSupplier, kitSupplier, localeProviderFactory, settingsForRepository)
        )
        // This ComponentModule is built fresh from an index, not taken from the componentModule
        // parameter.
        val fixedComponentModule = ComponentModule(10)
        passiveAction = CachedSupplier.of(ModuleFactory(clientModule, fixedComponentModule, 25))
        val settingsForClient = defaultEvent as InstanceSupplier
        // The settings pair built here is not kept in a field and reaches the screen only through
        // the TripleFactory below.
        val settingsSupplier = CachedSupplier.of(PairFactory(14, clientModule, settingsForClient))
        val contextForClient = screenAction as InstanceSupplier
        val passiveSupplier = passiveAction as Supplier
        stateEventCallback = CachedSupplier.of(
            TripleFactory(clientModule, contextForClient, passiveSupplier, settingsSupplier, 2)
        )
        val contextForComponent = screenAction as InstanceSupplier
        val keyForComponent = attachmentIntentLauncher as InstanceSupplier
        val settingsForComponent = defaultEvent as InstanceSupplier
        val dispatcherSupplier = emptyAction as InstanceSupplier
        // This RepositoryFactory uses the componentModule parameter with the same context,
        // identifier, settings and dispatcher suppliers that the client factory above uses.
        extraResultCallback = CachedSupplier.of(
            RepositoryFactory(componentModule, contextForComponent, keyForComponent, settingsForComponent, dispatcherSupplier)
        )
        stateAction = ComponentModule(componentAppModule, 15)
        val contextForDisplay = screenAction as InstanceSupplier
        // ServiceFactory index 0 returns DateFormat.is24HourFormat(context), a Boolean that is
        // read again on each get() because no CachedSupplier wraps it.
        followUpEventCallback = ServiceFactory(displayModule, contextForDisplay, 0)
        // UseCaseFactory gets the componentAppModule that also backs stateAction above.
        finalResultCallback = UseCaseFactory(componentAppModule, 1)
    }
}
