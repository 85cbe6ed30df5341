package analytics.model

import app.analytics.model.UserAction
import kotlinx.serialization.Serializable

/**
 * One analytics event as reported: the conversation it happened in (empty outside one), the app, a fresh
 * event id, the SDK version and product that report it, the client's time and language, and what the
 * user did ([UserAction]).
 */
@Serializable
data class EventPayload(
    val conversationId: String,
    val appId: String,
    val eventId: String,
    val sdkVersion: String,
    val product: String,
    val clientTimestamp: String,
    val language: String,
    val context: UserAction,
)
