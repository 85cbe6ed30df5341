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
import androidx.fragment.app.FragmentActivity
import app.velvelor.VelveLorAction
import app.velvelor.VelveLorBottomSheetFragment
import com.allwin.R
import org.robolectric.Robolectric
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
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
        val repository = object : AnalyticsRepository {
            override val appId: Any? = "app1"
            override fun isEnabled() = true
            override suspend fun send(payload: EventPayload) { sent.add(payload) }
        }
        val kit = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationKit::class.java)) { _, m, _ ->
            if (m.name == "conversationId") "conv1" else null
        } as ConversationKit
        val reporter = MessagingEventReporter(AnalyticsInitializer(repository), kit, LocaleProvider(RuntimeEnvironment.getApplication()), ConversationSettings("integration1"))
        val told = ArrayList<Any>()
        val handle = SavedStateHandle(mapOf(
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL" to "https://ext.test/a",
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE" to "FULL",
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_LAUNCH_TYPE" to "webview",
            "VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_CONVERSATION_ID" to "conv1",
        ))
        val vm = VelveLorViewModel(handle, reporter, MessagingEventDispatcher { told.add(it) })

        vm.dispatch(VelveLorAction.Submit)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.state.value is VelveLorState.Submitted)
        assertEquals(1, sent.size)
        assertEquals("extensionDisplayed", sent[0].context.action)
        val displayed = told.single() as VelveLorDisplayed
        assertEquals(ExtensionData("conv1", "https://ext.test/a"), displayed.extensionData)

        vm.dispatch(VelveLorAction.OpenUrl("https://ext.test/b"))
        assertEquals(VelveLorState.Loading(listOf("https://ext.test/a"), "https://ext.test/b", "FULL", vm.state.value.mode, ""), vm.state.value)
        vm.dispatch(VelveLorAction.Back)
        assertEquals("https://ext.test/a", vm.state.value.url)
        assertEquals(emptyList<String>(), vm.state.value.items)
    }

    @Test
    fun sheetShowsThePageReportsItAndCloses() {
        val repository = object : AnalyticsRepository {
            override val appId: Any? = "app1"
            override fun isEnabled() = true
            override suspend fun send(payload: EventPayload) {}
        }
        val kit = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationKit::class.java)) { _, _, _ -> null } as ConversationKit
        val told = ArrayList<Any>()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Messaging)
        val host = controller.setup().get()
        val sheet = VelveLorBottomSheetFragment.newInstance("https://ext.test/a", "TALL", "webview", "conv1")
        sheet.reporter = MessagingEventReporter(AnalyticsInitializer(repository), kit, LocaleProvider(host), ConversationSettings("integration1"))
        sheet.eventDispatcher = MessagingEventDispatcher { told.add(it) }
        sheet.show(host.supportFragmentManager, "VelveLorBottomSheetFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.view as ConversationExtensionView
        assertEquals("https://ext.test/a", shadowOf(view.webView).lastLoadedUrl)
        view.config.onNavigate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.viewModel.state.value is VelveLorState.Submitted)
        assertEquals("https://ext.test/a", (told.single() as VelveLorDisplayed).extensionData.url)

        view.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!sheet.isAdded)
    }
}
