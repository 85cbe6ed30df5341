package app.proactive

import app.tracking.ActivityType
import kotlinx.coroutines.CoroutineScope

/** Counts what happens to proactive messages: each report goes to [report] on [coroutineScope]. */
class ProactiveMessageAnalytics(
    val coroutineScope: CoroutineScope,
    private val report: suspend (id: Int, type: ActivityType, conversationId: String?) -> Unit,
) {
    suspend fun handleActivity(id: Int, type: ActivityType, conversationId: String?) = report(id, type, conversationId)
}
