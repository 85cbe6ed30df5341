/*
 * Bridges a Dart method channel to the messaging session. The engine binding registers this object
 * as the channel's handler. The activity binding keeps the current activity, which initialize and
 * show need to be non-null. Each call runs on a main-thread scope: it picks a coroutine by method
 * name, then hands its Result, a listener and a per-call host to SuspendActionLambda with a case
 * number. Initialize must succeed first, because the other methods go through
 * MessagingSession.current() and otherwise answer its failure; a successful initialize also moves
 * this plug-in's event listener to the new session.
 */
package plugin

import android.app.Activity
import app.events.ConversationEvent
import app.inject.ServiceGraph
import conversation.guide.MessagingSession
import conversation.guide.Result
import conversation.guide.SuspendActionLambda
import conversation.guide.current
import conversation.guide.initialize
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.screen.ConversationHost

/**
 * The messaging plug-in on the "messaging" channel: "initialize" {channelKey} answers through SuspendActionLambda case 0,
 * "loginUser" {jwt}, "show" (messaging from the activity) and "logoutUser" through cases 1 and 2; the session's events go
 * to Dart as "onEvent" with the event's text.
 */
class MessagingPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginEventListener {
    var isInitialized = false
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null
    /**
     * Main dispatcher, so the channel's result and invokeMethod calls happen on the platform
     * thread, as Flutter channels require.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /** The initialised session whose events this plug-in hears. */
    private var session: MessagingSession? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "messaging").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Stops the session from pushing events into a channel whose handler is gone.
        session?.removeEventListener(this)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) = run { activity = binding.activity }
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()
    override fun onDetachedFromActivity() = run { activity = null }

    override fun onEvent(event: ConversationEvent) = channel.invokeMethod("onEvent", event.toString())

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val host = ConversationHost().also { it.registration = ConversationHost.Registration(this); it.result = result }
        // Reports failures under a code built from the method name, e.g. "loginUser" gives
        // "loginUser_error", with the thrown message.
        val failed = ServiceGraph.Listener { result.error("${call.method}_error", it.message, null) }
        scope.launch {
            val (answer, case) = when (call.method) {
                "initialize" -> MessagingSession.initialize(activity!!, call.argument<String>("channelKey")!!).also {
                    if (it is Result.Success) {
                        // Drops the listener from any earlier session first, so a repeated
                        // initialize does not deliver each event twice.
                        session?.removeEventListener(this@MessagingPlugin)
                        session = (it.value as MessagingSession).apply { addEventListener(this@MessagingPlugin) }
                    }
                    // Reflects only the latest initialize attempt.
                    isInitialized = it is Result.Success
                } to 0
                "loginUser" -> withSession { it.fetchConversationById(call.argument<String>("jwt")!!) } to 1
                "show" -> withSession { Result.Success(it.messaging.showMessaging(activity!!)) } to 2
                "logoutUser" -> withSession { it.clearConversations() } to 2
                else -> return@launch result.notImplemented()
            }
            // Case 0 passes the host as both listeners; the other cases pass the error-reporting
            // listener in the second slot.
            SuspendActionLambda(answer, if (case == 0) host else failed, host, case).invoke(null)
        }
    }

    /** What [block] answers with the initialised session; before initialisation, the not-initialised failure. */
    private suspend fun withSession(block: suspend (MessagingSession) -> Result): Result =
        when (val session = MessagingSession.current()) {
            is Result.Success -> block(session.value as MessagingSession)
            is Result.Failure -> session
        }
}
