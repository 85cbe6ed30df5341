package com.brirolix.favbet

import android.app.Activity
import android.widget.FrameLayout
import app.article.attachment.ArticleAttachmentCarouselAdapter
import app.article.attachment.ArticleAttachmentCarouselCellState
import app.article.attachment.ArticleAttachmentItem
import app.article.attachment.ErrorLog
import com.allwin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleAttachmentCarouselTest {

    @Test
    fun attachmentCellShowsTitleShortTypeAndSizeAndHandsOnTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Messaging)
        val item = ArticleAttachmentItem(7, "Manual", "jpeg2", 2048, "http://localhost/manual")
        val clicked = mutableListOf<Any>()
        val adapter = ArticleAttachmentCarouselAdapter().apply {
            cellState = ArticleAttachmentCarouselCellState(listOf(item), textColor = 0xFF112233.toInt())
            onAttachmentClicked = { clicked += it }
        }
        assertEquals(1, adapter.itemCount)
        val holder: ErrorLog = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Manual", holder.titleView.text.toString())
        assertEquals("jpeg...", holder.typeView.text.toString())
        assertEquals("2.0 kB", holder.sizeView.text.toString())
        assertEquals(0xFF112233.toInt(), holder.titleView.currentTextColor)
        assertEquals("Attachment. Manual, jpeg2, 2.0 kB.", holder.containerView.contentDescription)
        holder.cardView.performClick()
        assertEquals(listOf<Any>(item), clicked)
    }
}
