package dispatch

import app.conversation.state.ConnectionStatus
import app.faye.ConnectionLifecycleJob
import app.faye.FayeConversationSubscriber
import app.model.ConfigSettings
import app.processing.MessageLogEntryMapper
import conversations.ConversationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import requests.ResumeWithDispatch
import transport.bayeux.ConnectMessage
import transport.bayeux.DisconnectMessage
import transport.bayeux.FayeClientListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * The session's realtime connection: while the user wants it, [wamp]'s client is connected and the
 * channel of the user whom [manager]'s cache holds is subscribed (by the [processor]'s subscribe
 * job); after a drop it is reported, then connected again after the settings' delay. The kit's
 * [options] (its retry policy) are not the realtime's.
 */
internal class SessionDispatcher(
    private val manager: ConversationManager,
    private val wamp: FayeConversationSubscriber,
    @Suppress("UNUSED_PARAMETER") options: ConfigSettings,
) : FayeClientListener {
    /** The user-level processor that the subscribe job (requests.ResumeWithDispatch 0) runs for. */
    lateinit var processor: MessageLogEntryMapper

    /** Whether the realtime connection is wanted: after a drop it is opened again. */
    @Volatile
    private var wanted = false

    @Volatile
    private var subscribed = false

    /** While the user's channel is subscribed, a connected client is connected in realtime. */
    @Volatile
    private var status: Job? = null

    init {
        wamp.storeHolder = manager
        wamp.fayeClient.addListener(this)
    }

    override fun onSubscribed(channel: String) {
        subscribed = true
        status?.cancel()
        status = wamp.coroutineScope.launch {
            ConnectionLifecycleJob(wamp, 2).invokeSuspend()
            // Each wait starts a fresh collector, which sees the status as it is now: a CONNECTED
            // that the subscriber sets after this one is never missed.
            while (subscribed) {
                wamp.connectionState.first { it == ConnectionStatus.CONNECTED }
                wamp.connectionState.compareAndSet(ConnectionStatus.CONNECTED, ConnectionStatus.CONNECTED_REALTIME)
            }
        }
    }

    // The subscribe job (ConnectionLifecycleJob 4) is launched by the processor's suspend lambda.
    override fun onConnected() {
        (ResumeWithDispatch(processor, null, 0) as suspend () -> Any?).startCoroutine(Continuation(EmptyCoroutineContext) {})
    }

    override fun onDisconnected() {
        subscribed = false
        status?.cancel()
        // The drop is reported, then the client connects again after the settings' delay.
        if (wanted) wamp.coroutineScope.launch {
            ConnectionLifecycleJob(wamp, 3).invokeSuspend()
            if (wanted) ConnectionLifecycleJob(wamp, 0).invokeSuspend()
        }
    }

    fun connect() {
        wanted = true
        wamp.fayeClient.send(ConnectMessage())
    }

    fun disconnect() {
        wanted = false
        wamp.disconnect()
    }

    /** Ends the connection for good, as a logout does. */
    fun stop() {
        wanted = false
        status?.cancel()
        wamp.fayeClient.removeListener(this)
        wamp.fayeClient.send(DisconnectMessage())
    }
}
