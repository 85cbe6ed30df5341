package faye

import app.actions.ActionDispatcher
import app.conversations2.ConversationStore
import app.data.FayeInMemoryDataSource
import app.faye.FayeConversationSubscriber
import app.model.FayeSettings
import kotlinx.coroutines.CoroutineScope
import transport.client.FayeClient

/**
 * Makes a user's realtime client: a Faye client on the websocket beside [baseUrl], whose events go
 * to [actionDispatcher] on [coroutineScope].
 */
internal class SunCoFayeClientFactory(
    private val baseUrl: String,
    private val appId: String,
    private val actionDispatcher: ActionDispatcher,
    private val coroutineScope: CoroutineScope,
) {
    /** The realtime client of the user whom [conversationStore] holds. */
    suspend fun createClient(json: rh.c_2, conversationStore: ConversationStore): FayeConversationSubscriber =
        FayeConversationSubscriber(
            FayeClient(baseUrl.replaceFirst("http", "ws") + "faye"), actionDispatcher, coroutineScope, json.json,
            FayeInMemoryDataSource(FayeSettings(true, appId, conversationStore.getUser().id)),
        )
}
