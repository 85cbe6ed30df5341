package analytics

import analytics.model.EventPayload

/**
 * Where analytics events go: the app id they are reported for, whether reporting is on, and sending one
 * event. The analytics kit implements it.
 */
interface AnalyticsRepository {
    val appId: Any?

    fun isEnabled(): Boolean

    suspend fun send(payload: EventPayload)
}
