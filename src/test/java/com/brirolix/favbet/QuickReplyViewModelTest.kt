package com.brirolix.favbet

import android.os.Looper
import app.quickreply.viewmodel.LoadUrlAction
import app.quickreply.viewmodel.NavigatingState
import app.quickreply.viewmodel.QuickReplyEvent
import app.quickreply.viewmodel.QuickReplyViewModel
import app.quickreply.viewmodel.SendTextRequest
import app.events.ArticlePageOpened
import app.events.ArticleViewerClosed
import guidekit.GuideKit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import messaging.MessagingEventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickReplyViewModelTest {

    @Test
    fun kitPagesOpenAndOtherLinksGoToTheConversation() {
        val reported = ArrayList<String>()
        val kit = object : GuideKit {
            override suspend fun canOpenUrl(url: String) = url.startsWith("https://help.test/")
        }
        val dispatcher = MessagingEventDispatcher { e ->
            reported.add(if (e is ArticlePageOpened) "opened ${e.url} ${e.isExcerptStrippedWeb}" else if (e === ArticleViewerClosed) "closed" else "$e")
        }
        val vm = QuickReplyViewModel(kit, dispatcher)

        vm.handleAction(LoadUrlAction("https://help.test/a1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.stateFlow.value is NavigatingState)
        assertEquals("https://help.test/a1", vm.stateFlow.value.url)
        assertEquals(listOf("opened https://help.test/a1 false"), reported)

        var effect: Any? = null
        val job = kotlinx.coroutines.GlobalScope.launch { effect = vm.events.first() }
        vm.handleAction(LoadUrlAction("https://elsewhere.test/x"))
        runBlocking { job.join() }
        assertEquals(SendTextRequest("https://elsewhere.test/x"), effect)

        vm.handleAction(QuickReplyEvent.Dismiss)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("closed", reported.last())
    }
}
