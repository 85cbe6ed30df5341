package analytics

import analytics.model.EventPayload

/**
 * Where analytics events go: the app id they are reported for, whether reporting is on, and sending one
 * event. The kit's implementation is not in the sources.
 */
interface AnalyticsRepository {
    val appId: Any?

    fun isEnabled(): Boolean

    suspend fun send(payload: EventPayload)
}
