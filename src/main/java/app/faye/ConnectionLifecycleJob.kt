/*
 * Runs one step of the realtime connection lifecycle for its owner, chosen by variant: a delayed
 * connect, a status report, or a subscribe or unsubscribe on the current user's channel. Variants
 * 2 and 3 first write owner.connectionState and then dispatch a ConnectionStatusAction with the
 * same value, so the shared state and the dispatched actions agree. Subscribe and unsubscribe
 * build the same channel path and auth payload from the store's user, the session's Faye settings
 * and that user's credentials.
 */
package app.faye

import app.conversation.state.ConnectionStatus
import app.actions.ConnectionStatusAction
import app.conversations2.ConversationStore
import app.model.User

/** Coroutine job of [FayeConversationSubscriber] that connects, reports connection state, subscribes or unsubscribes; [variant] selects which. */
internal class ConnectionLifecycleJob(
    private val owner: FayeConversationSubscriber,
    private val variant: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The job as the decompiled lambdas launch it (requests.ResumeWithDispatch: subscribe), their continuation unused. */
    constructor(owner: FayeConversationSubscriber, completion: kotlin.coroutines.Continuation<*>?, variant: Int) : this(owner, variant)

    /**
     * Invoked as a suspend lambda, the job ignores the scope and runs invokeSuspend.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invokeSuspend()

    /** The realtime channel of this user: the session's settings under the user's current id. */
    private val User.info get() = owner.sunCoFayeInMemoryDataSource.configStorage.getConfig().fayeSettings.copy(appUserId = id)

    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                // When no user info arrives, nothing is published or dispatched.
                val info = owner.awaitUserInfo() ?: return
                // The wait is reconnectDelay converted by its unit, so a delay of 5 in SECONDS
                // waits 5000 ms.
                kotlinx.coroutines.delay(info.reconnectDelayUnit.toMillis(info.reconnectDelay))
                owner.fayeClient.publish(ConnectMessage())
                owner.connectionState.value = ConnectionStatus.CONNECTING_REALTIME
                owner.actionDispatcher.dispatch(ConnectionStatusAction(ConnectionStatus.CONNECTING_REALTIME))
                // CONNECTED_REALTIME is reported only if the client already counts as connected
                // right after the publish; otherwise the state stays CONNECTING_REALTIME.
                if (owner.fayeClient.isConnected.get()) {
                    owner.connectionState.value = ConnectionStatus.CONNECTED_REALTIME
                    owner.actionDispatcher.dispatch(ConnectionStatusAction(ConnectionStatus.CONNECTED_REALTIME))
                }
            }
            // Only dispatches; owner.connectionState keeps its value.
            1 -> owner.actionDispatcher.dispatch(ConnectionStatusAction(ConnectionStatus.DISCONNECTED))
            2 -> {
                owner.connectionState.value = ConnectionStatus.CONNECTED_REALTIME
                owner.actionDispatcher.dispatch(ConnectionStatusAction(ConnectionStatus.CONNECTED_REALTIME))
            }
            3 -> {
                owner.connectionState.value = ConnectionStatus.DISCONNECTED
                owner.actionDispatcher.dispatch(ConnectionStatusAction(ConnectionStatus.DISCONNECTED))
            }
            4 -> {
                // The cast throws ClassCastException if the store is not a ConversationStore.
                val user = (owner.storeHolder.store as ConversationStore).getUser()
                val info = user.info
                val credentials = user.credentials()
                // The counter is reset only when subscribing; unsubscribing leaves it as it is.
                owner.reconnectAttempts = 0
                // With appId "a1" and appUserId "u9" the channel is "/sdk/apps/a1/appusers/u9".
                val channel = "/sdk/apps/" + info.appId + "/appusers/" + info.appUserId
                val authPayload = owner.buildAuthPayload(info, credentials)
                owner.fayeClient.publish(
                    SubscribeMessage(
                        subscription = channel,
                        bayeuxOptionalFields = BayeuxOptionalFields(data = authPayload, index = 2)
                    )
                )
            }
            else -> {
                val user = (owner.storeHolder.store as ConversationStore).getUser()
                val info = user.info
                val credentials = user.credentials()
                val channel = "/sdk/apps/" + info.appId + "/appusers/" + info.appUserId
                val authPayload = owner.buildAuthPayload(info, credentials)
                owner.fayeClient.publish(
                    UnsubscribeMessage(
                        subscription = channel,
                        bayeuxOptionalFields = BayeuxOptionalFields(data = authPayload, index = 2)
                    )
                )
            }
        }
    }
}
