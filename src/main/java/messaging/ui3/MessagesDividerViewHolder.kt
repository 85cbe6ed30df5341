/*
 * Holds a messages divider row and the context and theme its binding reads; the divider view is
 * found once, at construction.
 */
package messaging.ui3

import android.content.Context
import android.view.View
import com.allwin.R
import d8.p1
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView

internal class MessagesDividerViewHolder(
    itemView: View,
    val context: Context,
    val messagingTheme: lm.q_2
) : p1(itemView) {
    val divider: MessagesDividerView = itemView.findViewById(R.id.zma_messages_divider)
}
