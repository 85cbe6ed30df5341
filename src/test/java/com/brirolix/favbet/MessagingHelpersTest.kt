package com.brirolix.favbet

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import app.model.LinkAction
import app.model.PendingStatus
import app.model.ReplyAction
import app.model.TextContent
import kotlinx.serialization.json.Json
import messaging.cells.MessageDirection
import messaging.screen.ConversationScreenRequest
import messaging.screen.NewConversation
import messaging.screen.OnExitAction
import messaging.theme.MessageReceipt
import messaging.ui.MessagingHelpers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.ReceiptPosition
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/** The helpers bind a message's receipt (on the side of its direction) and buttons and pass the screen request to the conversation fragment. */
@RunWith(RobolectricTestRunner::class)
class MessagingHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindsReceiptAndButtonsAndFragmentArguments() {
        val content = TextContent("hi", listOf(LinkAction("a1", "Open", "https://example.com"), ReplyAction("r1", "Yes", "yes")))
        val receiptView = MessageReceiptView(context)
        FrameLayout(context).addView(receiptView, FrameLayout.LayoutParams(-2, -2))
        MessagingHelpers.bindReceipt(
            receiptView, MessageReceipt("Sending"), MessageDirection.OUTBOUND, PendingStatus(), true, true, content, lm.MessagingTheme.DEFAULT,
        )
        assertEquals(View.VISIBLE, receiptView.visibility)
        assertEquals("Sending", receiptView.e.text.toString())
        assertEquals(ReceiptPosition.OUTBOUND_SENDING, receiptView.v.state.messageReceiptPosition)
        assertEquals(Gravity.END, (receiptView.layoutParams as FrameLayout.LayoutParams).gravity)
        MessagingHelpers.bindReceipt(
            receiptView, MessageReceipt("Seen"), MessageDirection.INBOUND, PendingStatus(), true, true, content, lm.MessagingTheme.DEFAULT,
        )
        assertEquals(Gravity.START, (receiptView.layoutParams as FrameLayout.LayoutParams).gravity)

        val buttons = MessagingHelpers.actionButtonsOf(content, context)!!
        assertEquals(listOf("Open"), buttons.map { it.text })
        assertEquals("LINK_MESSAGE_ACTION", buttons.single().type)

        val request: ConversationScreenRequest = NewConversation(OnExitAction.Close)
        val fragment = MessagingHelpers.buildFragmentInstance("key", "c1", 7, request, null)
        val args = fragment.requireArguments()
        assertEquals("c1", fragment.conversationId)
        assertEquals(7, fragment.notificationId)
        assertEquals(false, fragment.shouldStartDefaultConversation)
        assertEquals(request, Json.decodeFromString(ConversationScreenRequest.serializer(), args.getString("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC")!!))

        val cell = LinearLayout(context)
        MessagingHelpers.applyCellLayoutParams(cell, content, MessageDirection.OUTBOUND, LinearLayout(context))
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, cell.layoutParams.width)
    }
}
