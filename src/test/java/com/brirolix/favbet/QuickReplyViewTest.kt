package com.brirolix.favbet

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import app.quickreply.model.ErrorLog
import app.quickreply.model.QuickReplyOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.ui.android.conversation.quickreply.QuickReplyView

@RunWith(RobolectricTestRunner::class)
class QuickReplyViewTest {

    @Test
    fun focusedOptionIsOutlinedAndChoosingOneDisablesTheOthers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = QuickReplyView(activity)
        activity.setContentView(view)
        val chosen = ArrayList<QuickReplyOption>()
        val yes = QuickReplyOption("1", "Yes")
        val no = QuickReplyOption("2", "No")
        view.render {
            it.toBuilder().onOptionSelected { option -> chosen += option }
                .state { s -> s.copy(color = 0xFF0000FF.toInt(), backgroundColor = 0xFFFFFFFF.toInt(), options = listOf(yes, no)) }.build()
        }
        val first = (view.getChildAt(0) as ErrorLog).container
        val second = (view.getChildAt(1) as ErrorLog).container
        val density = activity.resources.displayMetrics.density

        first.requestFocus()
        assertEquals((2 * density).toInt(), shadowOf(first.background as GradientDrawable).strokeWidth)
        second.requestFocus()
        assertEquals((1 * density).toInt(), shadowOf(first.background as GradientDrawable).strokeWidth)
        assertEquals(0xFF0000FF.toInt(), shadowOf(first.background as GradientDrawable).strokeColor)

        second.performClick()
        assertEquals(listOf(no), chosen)
        assertFalse(first.isEnabled)
        assertTrue(second.isSelected)
    }
}
