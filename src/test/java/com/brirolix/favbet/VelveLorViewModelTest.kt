/*
 * Builds VelveLorViewModel from fakes and checks what Submit reports and how the page history
 * moves. The SavedStateHandle is keyed by VelveLorBottomSheetFragment argument names. The fake
 * analytics repository records every payload, and the dispatcher records every event. Submit
 * should produce exactly one analytics payload and one displayed event. OpenUrl then pushes the
 * current page onto a history list, and Back pops it.
 */
package com.brirolix.favbet

import analytics.AnalyticsInitializer
import analytics.AnalyticsRepository
import analytics.model.EventPayload
import androidx.lifecycle.SavedStateHandle
import app.conversation.state.ConversationKit
import app.events.ExtensionData
import app.events.VelveLorDisplayed
import app.locale.LocaleProvider
import app.messaging.MessagingEventDispatcher
import app.velvelor.VelveLorAction
import app.velvelor.VelveLorState
import app.velvelor.VelveLorViewModel
import messaging.analytics.MessagingEventReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import settings.ConversationSettings

@RunWith(RobolectricTestRunner::class)
class VelveLorViewModelTest {

    @Test
    fun submittedPageIsReportedAndBackReturnsToThePreviousPage() {
        val sent = ArrayList<EventPayload>()
        // The repository is enabled and stores each payload in sent, so the reporter's output can
        // be counted.
        val repository = object : AnalyticsRepository {
            override val appId: Any? = "app1"
            override fun isEnabled() = true
            override suspend fun send(payload: EventPayload) { sent.add(payload) }
        }
        // The proxy answers "conversationId" with "conv1" and returns null for every other method
        // of ConversationKit.
        val kit = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationKit::class.java)) { _, m, _ ->
            if (m.name == "conversationId") "conv1" else null
        } as ConversationKit
        val reporter = MessagingEventReporter(AnalyticsInitializer(repository), kit, LocaleProvider(RuntimeEnvironment.getApplication()), ConversationSettings("integration1"))
        val told = ArrayList<Any>()
        // The conversation id "conv1" matches the proxy kit's, and the start URL is page a.
        val handle = SavedStateHandle(mapOf(
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL" to "https://ext.test/a",
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE" to "FULL",
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_LAUNCH_TYPE" to "webview",
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_CONVERSATION_ID" to "conv1",
        ))
        val vm = VelveLorViewModel(handle, reporter, MessagingEventDispatcher { told.add(it) })

        vm.dispatch(VelveLorAction.Submit)
        // Work posted to the main looper is drained here, so the send and the dispatched event are
        // visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.state.value is VelveLorState.Submitted)
        assertEquals(1, sent.size)
        assertEquals("extensionDisplayed", sent[0].context.action)
        // single() fails if no event or more than one event was dispatched.
        val displayed = told.single() as VelveLorDisplayed
        assertEquals(ExtensionData("conv1", "https://ext.test/a"), displayed.extensionData)

        vm.dispatch(VelveLorAction.OpenUrl("https://ext.test/b"))
        // Opening b pushes a onto items and loads b with the same size; mode is copied from the
        // current state because it is not under test.
        assertEquals(VelveLorState.Loading(listOf("https://ext.test/a"), "https://ext.test/b", "FULL", vm.state.value.mode, ""), vm.state.value)
        vm.dispatch(VelveLorAction.Back)
        // Back pops the history: the URL returns to a, and items is empty again.
        assertEquals("https://ext.test/a", vm.state.value.url)
        assertEquals(emptyList<String>(), vm.state.value.items)
    }
}
