/*
 * Builds analytics payloads for messaging events and sends them through the analytics repository.
 * sendEvent is the entry point and returns early unless both the repository and the messaging
 * settings allow reporting. Otherwise buildEvent wraps the event's category, action, label and
 * params with conversation, device, locale, authentication and settings data.
 */
package messaging.analytics

import analytics.AnalyticsInitializer
import analytics.event.AnalyticsEvent
import analytics.model.ClientInfo
import analytics.model.EventContext
import analytics.model.EventPayload
import android.os.Build
import app.conversation.state.ConversationKit
import app.model.JwtAuth
import app.model.SessionToken
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import locale.LocaleProvider
import settings.ConversationSettings
import util.TimeUtils

/**
 * Reports analytics events when event reporting is enabled for the App and Messaging Settings
 */
class MessagingEventReporter @Inject constructor(
    private val analyticsKit: AnalyticsInitializer,
    private val conversationKit: ConversationKit,
    private val localeProvider: LocaleProvider,
    private val messagingSettings: ConversationSettings,
) {
    /**
     * Each call creates a new random event id and stamps the current time, so two payloads for the
     * same event still differ.
     */
    private suspend fun buildEvent(event: AnalyticsEvent): EventPayload {
        val conversationId = conversationKit.conversationId() ?: ""
        // The cast throws if appId is null or is not a String.
        val appId = analyticsKit.analyticsRepository.appId as String
        val eventId = UUID.randomUUID().toString()
        val clientTime = TimeUtils.dateFormat.format(Date())
        val language = localeProvider.currentLocale().toLanguageTag()

        val osVersion = Build.VERSION.RELEASE ?: ""
        val device = Build.MANUFACTURER + " " + Build.MODEL
        // A JwtAuth user reports "JWTAuth" and a SessionToken user "unauthenticated"; a missing
        // user or any other authentication gives an empty string.
        val loggedInUser = conversationKit.currentUser().let { user ->
            when (user?.authentication) {
                is JwtAuth -> "JWTAuth"
                is SessionToken -> "unauthenticated"
                else -> ""
            }
        }
        // Only PushIdEvent instances carry a push id, and every other event sends an empty one.
        val pushId = if (event is PushIdEvent) {
            event.pushId
        } else {
            ""
        }

        val settings = messagingSettings
        val appInfo = event.params
        val clientInfo = ClientInfo(
            osVersion,
            "Android",
            settings.multiConversationsEnabled,
            settings.canUserCreateMoreConversations,
            settings.showsConversationsList,
            device,
            loggedInUser,
            pushId,
            appInfo
        )
        val context = EventContext(event.category, event.action, event.label, clientInfo)

        return EventPayload(conversationId, appId, eventId, "2.36.1", "messaging", clientTime, language, context)
    }

    /**
     * Sends an analytics event
     *
     * @param event The event to report
     */
    suspend fun sendEvent(event: AnalyticsEvent) {
        // A null eventReportingEnabled counts as enabled. Only an explicit false or a disabled
        // repository stops the event, and it does so before any payload is built.
        if (!analyticsKit.analyticsRepository.isEnabled() || messagingSettings.eventReportingEnabled == false) return
        val eventPayload = buildEvent(event)
        eventPayload.let {
            analyticsKit.analyticsRepository.send(it)
        }
    }
}
