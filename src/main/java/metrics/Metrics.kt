package metrics

import app.conversation.state.ConversationKit
import app.messaging.actions.ActionStorage
import kotlinx.coroutines.CoroutineDispatcher

/** The SDK's metrics: [storage], read and written on [dispatcher]. */
class MetricsRepository(val dispatcher: CoroutineDispatcher, val storage: ActionStorage)

/** The version of the REST API the kit talks to: the "v" segment of its base URL (e.g. "v2"), once observed. */
class ApiVersionMetricProvider {
    @Volatile
    var apiVersion: String? = null
        private set

    suspend fun observe(conversationKit: ConversationKit) {
        apiVersion = Regex("/(v\\d+)(/|$)").find(conversationKit.config().baseUrl)?.groupValues?.get(1)
    }
}
