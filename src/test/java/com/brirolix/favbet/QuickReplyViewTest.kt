package com.brirolix.favbet

import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.quickreply.model.QuickReplyOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.ui.android.conversation.quickreply.QuickReplyView

/** Choosing a quick reply tells the rendering's callback and disables the other options. */
@RunWith(RobolectricTestRunner::class)
class QuickReplyViewTest {
    @Test
    fun choosingAnOptionReportsItAndDisablesTheOthers() {
        val chosen = mutableListOf<QuickReplyOption>()
        val view = QuickReplyView(RuntimeEnvironment.getApplication())
        view.render { rendering ->
            rendering.toBuilder()
                .onOptionSelected { chosen.add(it) }
                .state { it.copy(options = listOf(QuickReplyOption("a", "Yes"), QuickReplyOption("b", "No"))) }
                .build()
        }
        val yes = (view.getChildAt(0) as ViewGroup).getChildAt(0)
        val no = (view.getChildAt(1) as ViewGroup).getChildAt(0)
        yes.performClick()
        assertEquals(listOf(QuickReplyOption("a", "Yes")), chosen)
        assertTrue(yes.isEnabled && yes.isSelected)
        assertFalse(no.isEnabled)
    }
}
