/*
 * Checks that the messaging event reporter sends one analytics payload assembled from the
 * conversation kit, the repository and the settings. It also checks that nothing is sent when the
 * settings turn event reporting off or the repository reports itself disabled. The repository
 * records payloads in a list instead of sending them, and the kit is a dynamic proxy.
 */
package com.brirolix.favbet

import analytics.AnalyticsInitializer
import analytics.AnalyticsRepository
import analytics.model.EventPayload
import app.conversation.state.ConversationKit
import app.locale.LocaleProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import messaging.analytics.MessagingEventReporter
import messaging.analytics.VelveLorClicked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.ConversationSettings

@RunWith(RobolectricTestRunner::class)
class AnalyticsReporterTest {
    /**
     * Every payload that send receives lands here, and the assertions count it.
     */
    private val sent = ArrayList<EventPayload>()
    /**
     * enabled is a mutable field so the test can switch the repository off partway through.
     */
    private val repository = object : AnalyticsRepository {
        var enabled = true
        override val appId: Any? = "app1"
        override fun isEnabled() = enabled
        override suspend fun send(payload: EventPayload) { sent.add(payload) }
    }
    /**
     * A java.lang.reflect.Proxy answers every ConversationKit call. conversationId returns
     * "conv1", and every other method returns null.
     */
    private val kit = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationKit::class.java)) { _, method, _ ->
        if (method.name == "conversationId") "conv1" else null
    } as ConversationKit

    /**
     * Each call builds a fresh reporter over the same repository and kit, so only the settings
     * differ between cases.
     */
    private fun reporter(settings: ConversationSettings) =
        MessagingEventReporter(AnalyticsInitializer(repository), kit, LocaleProvider(RuntimeEnvironment.getApplication()), settings)

    @Test
    fun reportsEventsWithTheirValueTypeUnlessSwitchedOff() = runBlocking {
        // multiConversationsEnabled = true is what later shows up as multiConvoEnabled in the
        // payload's value.
        reporter(ConversationSettings("integration1", multiConversationsEnabled = true)).sendEvent(VelveLorClicked("webview", "full"))
        assertEquals(1, sent.size)
        val payload = sent[0]
        assertEquals(listOf("conv1", "app1", "messaging"), listOf(payload.conversationId, payload.appId, payload.product))
        assertEquals(listOf("extension", "extensionLaunched", "extension"), listOf(payload.context.category, payload.context.action, payload.context.label))
        assertTrue(payload.context.value.multiConvoEnabled)
        // The launch type passed to the event must appear under the key launchType in the encoded
        // JSON. The whole JSON is the failure message.
        val json = Json.encodeToString(EventPayload.serializer(), payload)
        assertTrue(json, json.contains("\"launchType\":\"webview\""))

        // Both later cases must send nothing, so the count stays at 1. First the settings turn
        // reporting off. Then default settings are used while the repository says it is disabled.
        // Setting enabled only after the first of these keeps the two causes separate.
        reporter(ConversationSettings("integration1", eventReportingEnabled = false)).sendEvent(VelveLorClicked("webview", "full"))
        repository.enabled = false
        reporter(ConversationSettings("integration1")).sendEvent(VelveLorClicked("webview", "full"))
        assertEquals(1, sent.size)
    }
}
