package com.brirolix.favbet

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.allwin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own resources that the messaging screens' code names. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun keptIdAndFormattedStrings() {
        assertEquals(2131296942, R.id.zuia_cell_menu_copy)
        assertEquals("File a.pdf, 2 kB", app.getString(R.string.zuia_accessibility_file_name_announcement, "a.pdf", "2 kB"))
        assertEquals("3 new messages", app.getString(R.string.zuia_new_messages_label, 3))
        val alpha = TypedValue().also { app.resources.getValue(R.dimen.zuia_article_attachment_border_alpha, it, true) }
        assertEquals(0.2f, alpha.float, 0f)
        assertTrue(app.getDrawable(R.drawable.zuia_quick_reply_option_background) is GradientDrawable)
    }

    @Test
    fun messagingThemeIsMaterialAndFileCellInflates() {
        val themed = ContextThemeWrapper(app, R.style.Theme_Messaging)
        themed.theme.applyStyle(R.style.ThemeOverlay_ZendeskComponents_TextCellStyle, false)
        val value = TypedValue()
        assertTrue(themed.theme.resolveAttribute(R.attr.messageCellRadiusSize, value, true))
        assertTrue(themed.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
        val cell = RelativeLayout(themed)
        View.inflate(themed, R.layout.zuia_view_file_cell, cell)
        cell.findViewById<ImageView>(R.id.zuia_file_icon)!!
        cell.findViewById<TextView>(R.id.zuia_file_name)!!.text = "a.pdf"
        cell.findViewById<TextView>(R.id.zuia_file_size)!!.text = "2 kB"
        assertEquals(3, cell.childCount)
    }
}
