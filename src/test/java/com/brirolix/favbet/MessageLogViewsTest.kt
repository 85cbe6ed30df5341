package com.brirolix.favbet

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.loadmore.LoadMoreStatus
import com.allwin.R
import lm.MessagingTheme
import messaging.ui3.LoadMoreViewHolder
import messaging.ui3.MessageViewHolder
import messaging.ui3.MessagesDividerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import receipt.ReceiptPosition

@RunWith(RobolectricTestRunner::class)
class MessageLogViewsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Messaging)
    private val parent = FrameLayout(context)
    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, parent, false)

    @Test
    fun messageLogEntriesInflateAndRender() {
        val message = MessageViewHolder(inflate(R.layout.zma_view_message_log_entry_message_container), MessagingTheme.DEFAULT)
        message.receiptView.render { it.toBuilder().state { s -> s.copy(label = "Sent", messageReceiptPosition = ReceiptPosition.OUTBOUND_SENT, showIcon = true) }.build() }
        assertEquals("Sent", message.receiptView.e.text.toString())
        assertEquals(View.VISIBLE, message.receiptView.icon.visibility)

        val divider = MessagesDividerViewHolder(inflate(R.layout.zma_view_message_log_entry_messages_divider), context, MessagingTheme.DEFAULT)
        divider.divider.render { it.toBuilder().state { s -> s.copy(text = "Today") }.build() }
        assertEquals("Today", divider.divider.textView.text.toString())

        var retried = 0
        val loadMore = LoadMoreViewHolder(inflate(R.layout.zma_view_message_log_entry_message_load_more), null, context)
        loadMore.loadMoreView.render { it.toBuilder().onRetryClicked { retried++ }.state { s -> s.copy(status = LoadMoreStatus.FAILED) }.build() }
        assertEquals(View.VISIBLE, loadMore.loadMoreView.retryText.visibility)
        loadMore.loadMoreView.performClick()
        assertEquals(1, retried)
    }
}
