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
import app.files.FileCellView
import app.quickreply.model.QuickReplyOption
import zendesk.ui.android.conversation.header.ConversationHeaderView
import zendesk.ui.android.conversation.quickreply.QuickReplyView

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

    @Test
    fun headerFileCellAndQuickRepliesRender() {
        LayoutInflater.from(context).inflate(R.layout.zuia_view_image_viewer, parent, true)
        val header = parent.findViewById<ConversationHeaderView>(R.id.zuia_header_view)
        var back = 0
        header.render { it.toBuilder().onBackButtonClicked { back++ }.state { s -> s.copy(title = "Agent", description = "Online") }.build() }
        assertEquals("Agent", header.titleView.text.toString())
        header.backButton.performClick()
        assertEquals(1, back)

        var clicked = 0
        val file = FileCellView(context)
        file.render { it.toBuilder().apply { callback = { clicked++ }; state = (state as app.files.FileState).copy(fileName = "a.pdf", fileSize = 2048L) }.let { b -> app.files.FileRendering(b) } }
        file.performClick()
        assertEquals(1, clicked)

        val chosen = mutableListOf<QuickReplyOption>()
        val replies = QuickReplyView(context)
        replies.render { it.toBuilder().onOptionSelected { o -> chosen += o }.state { s -> s.copy(options = listOf(QuickReplyOption("1", "Yes"), QuickReplyOption("2", "No"))) }.build() }
        replies.getChildAt(1).performClick()
        assertEquals(listOf(QuickReplyOption("2", "No")), chosen)
        assertEquals(false, replies.getChildAt(0).isEnabled)
    }
}
