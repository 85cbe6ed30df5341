/*
 * Holds the views of one message row: label, avatar, content container and receipt, each found by
 * id once at construction, together with the messaging theme. The properties are non-null types,
 * so a layout missing any of these ids fails when the holder is created, not when the view is
 * first used.
 */
package messaging.ui3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.allwin.R
import d8.BaseViewHolder
import lm.MessagingTheme
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal class MessageViewHolder(itemView: View, val messagingTheme: MessagingTheme) :
    BaseViewHolder(itemView) {

    val labelView: TextView = itemView.findViewById(R.id.zma_message_label)
    val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
    val contentView: LinearLayout = itemView.findViewById(R.id.zma_message_content)
    val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

}
