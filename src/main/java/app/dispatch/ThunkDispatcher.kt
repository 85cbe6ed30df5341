/*
 * Bundles many small parameterless actions into one function object. The kind code picks a branch
 * in invoke, and target is the only input, cast to whatever that branch needs. Most branches
 * either wrap a field of an incoming result or action in a new state or effect object, or trigger
 * a side effect and return Unit. A few return a looked-up value instead, such as a system service,
 * a view or a shader. Nothing runs until invoke, and a target of the wrong type fails with
 * ClassCastException at that point.
 */
package app.dispatch

import app.actions.ActivityEventReceived
import app.actions.AdapterBinder
import app.actions.ConversationEvent
import actions.ConversationLoadResult
import app.actions.CreateConversationResult as GetConversationResult
import app.actions.OpenAttachmentFromFile
import app.actions.PersistedUserReceived
import app.actions.ProactiveMessageReferral
import app.actions.PushTokenPrepared
import actions.PushTokenUpdateReceived
import app.actions.RefreshUserResult
import app.actions.SendMessageResult
import app.actions.ConnectivityObserver
import activity.LifecycleOwnerHolder
import activity.LifecycleOwnerObserver
import android.content.Context
import android.net.ConnectivityManager
import android.webkit.URLUtil
import androidx.lifecycle.f1_2
import androidx.lifecycle.u0_2
import androidx.recyclerview.widget.RecyclerView
import app.messaging.carousel.ArticleButtonState
import articles.ResultHolderState
import builders.DescriptorBuilders
import com.allwin.R
import coroutines.ContinuationHolder
import coroutines.CoroutineHelper
import descriptors.ClassBoundDescriptor
import descriptors.DescriptorKinds
import descriptors.TypeDescriptor
import effects.ActivityEventUpdate
import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.ArticleMapper
import app.conversation.state.ButtonMapper
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ConversationAddedSuccess
import app.conversation.state.ConversationUpdated
import app.conversation.state.ImageMapper
import app.conversation.state.Pending
import effects.PushTokenUpdateResult
import app.conversation.state.SendMessageFailed
import effects.UserAccessRevoked
import app.conversation.state.UserUpdated
import geometry.PackedSize
import graphics.BrushSource
import hosting.HostLifecycleObserver
import hosting.LifecycleHost
import kotlin.jvm.internal.j_2
import app.conversations.ActionLambda
import manager.ManagerHolder
import app.model.Conversation
import app.model.User
import painting.SizedShaderState
import screen.ReloadRequested
import serializers.SerializerHolder
import state.RecomposerHolder
import state.RecomposerState
import web.WebViewHost
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.ui.android.common.retryerror.RetryErrorView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView

/**
 * Because invoke returns Any?, callers must know from the kind whether they get Unit, null or a
 * real value.
 */
class ThunkDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    /**
     * Builds a kind 26 thunk. The size is not stored, so invoke returns the brush's shader
     * whatever size was passed.
     */
    constructor(brush: BrushSource, size: Long) : this(brush as Any?, 26)

    /**
     * Kinds outside 0..28 fall to the else branch, which requires a SizedShaderState target.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 17 submit a DispatchAction built from the same holder, with kind 0 or 5, to
        // the holder's executor. That work therefore runs on the executor rather than on the
        // caller's thread.
        0 -> (target as CallbackHolder).executor().execute(DispatchAction(target, 0))
        1 -> u0_2.h(target as f1_2)
        // Kinds 2, 8, 10 and 13 require an AlreadyLoggedInResultType result and unwrap its value.
        // Kinds 9 and 14 require a Pending result. Any other result subtype throws
        // ClassCastException.
        2 -> ConversationUpdated(((target as GetConversationResult).result as AlreadyLoggedInResultType).value as Conversation)
        3 -> ButtonMapper((target as PersistedUserReceived).user)
        4 -> ConnectionStatusChanged((target as AdapterBinder).connectionStatus)
        5 -> PushTokenUpdateResult((target as PushTokenUpdateReceived).result, target.pushToken)
        6 -> ArticleMapper((target as OpenAttachmentFromFile).file, target.conversationId)
        7 -> ActivityEventUpdate((target as ActivityEventReceived).activityEvent)
        8 -> ConversationUpdated(((target as ProactiveMessageReferral).result as AlreadyLoggedInResultType).value as Conversation)
        9 -> SendMessageFailed(((target as SendMessageResult).result as Pending).error)
        10 -> UserUpdated(((target as RefreshUserResult).result as AlreadyLoggedInResultType).value as User)
        11 -> ImageMapper((target as PushTokenPrepared).token)
        // Takes the first conversation, so an empty list throws NoSuchElementException.
        12 -> ConversationAddedSuccess((target as User).conversations.first() as Conversation)
        13 -> ConversationUpdated(((target as ConversationLoadResult).result as AlreadyLoggedInResultType).value as Conversation)
        14 -> UserAccessRevoked(((target as app.actions.UserAccessRevoked).result as Pending).error)
        // Returns the ConnectivityManager, or null if the service is unavailable.
        15 -> ((target as ConnectivityObserver).context as Context).getSystemService(ConnectivityManager::class.java)
        // Invokes the click callback only if one is set; otherwise nothing happens.
        16 -> { (target as RetryErrorView).d.onButtonClicked?.invoke(); Unit }
        17 -> { (target as ManagerHolder).executor().execute(DispatchAction(target, 5)); Unit }
        18 -> {
            val host = target as WebViewHost
            val action = host.rendering.action
            val url = action.url
            val text = action.text
            val metadata = action.metadata
            val type = action.type
            // The first matching case wins. A non-empty url with a non-null type other than
            // WEBVIEW_MESSAGE_ACTION goes to onActionClicked. A non-empty url of that type goes to
            // the web view opener only if URLUtil accepts it. Otherwise non-empty text goes to
            // onTextClicked. A url with a null type, or an invalid webview url, falls through to
            // the text check.
            when {
                url != null && url.isNotEmpty() && (type != null && type != "WEBVIEW_MESSAGE_ACTION") -> host.rendering.onActionClicked.invoke(url, type, metadata)
                url != null && url.isNotEmpty() && (type == "WEBVIEW_MESSAGE_ACTION" && URLUtil.isValidUrl(url)) -> host.rendering.webViewOpener.open(url, action.label, type, metadata)
                text != null && text.isNotEmpty() -> host.rendering.onTextClicked.invoke(text, action.id)
            }
            Unit
        }
        19 -> LifecycleOwnerObserver((target as LifecycleOwnerHolder))
        // Each call adds a new HostLifecycleObserver to the host's lifecycle.
        20 -> { val host = target as LifecycleHost; host.getLifecycle().a(HostLifecycleObserver(host)); Unit }
        21 -> (target as ConversationsListView).findViewById<RecyclerView?>(R.id.zma_conversations_list_screen_recycler_view)
        22 -> {
            val view = target as ArticleContentView
            // When T is set, Q.c runs before n. When T is null, m runs first and then Q.b receives
            // FAILED.
            if (view.T != null) { view.Q.c.invoke(); view.n() }
            else { view.m(); view.Q.b.invoke(ResultHolderState.FAILED) }
            Unit
        }
        23 -> { (target as MessagingActivity).messagingScreenViewModel.handle(ReloadRequested); Unit }
        24 -> {
            val recomposer = target as RecomposerHolder
            // The awaiter is taken and the state checked under stateLock, but the continuation is
            // resumed outside the lock. Any state ordered at or before ShuttingDown throws a
            // cancellation carrying closeCause, after the awaiter has already been taken.
            val continuation = synchronized(recomposer.stateLock) {
                val awaiter = recomposer.takeFrameAwaiter()
                if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0)
                    throw CoroutineHelper.cancellation("Recomposer shutdown; frame clock awaiter will never resume", recomposer.closeCause)
                awaiter
            }
            if (continuation != null) { (continuation as ContinuationHolder).resumeWith(Unit) }
            Unit
        }
        25 -> j_2.b(target as Array<Any?>)
        26 -> (target as BrushSource).shader
        27 -> {
            val holder = target as SerializerHolder
            // Builds a polymorphic descriptor with no type parameters, whose element setup comes
            // from an ActionLambda over the holder, then binds it to the holder's base class.
            val descriptor = DescriptorBuilders.build("kotlinx.serialization.Polymorphic", DescriptorKinds.polymorphic, arrayOf<TypeDescriptor>(), ActionLambda(holder, 10))
            ClassBoundDescriptor(descriptor, holder.baseClass)
        }
        // Passes the state itself as the argument to its own onClick handler.
        28 -> { (target as ArticleButtonState).onClick.invoke(target); Unit }
        else -> {
            val sizedState = target as SizedShaderState
            val sizeState = sizedState.sizeState
            // Returns the shader only when the packed size differs from the fixed constant it is
            // compared against and is not empty. Otherwise it returns null, so callers must handle
            // a missing shader.
            if ((sizeState.value as PackedSize).packed != 9205357640488583168L && !PackedSize.isEmpty((sizeState.value as PackedSize).packed)) sizedState.shaderSource.shader else null
        }
    }
}
