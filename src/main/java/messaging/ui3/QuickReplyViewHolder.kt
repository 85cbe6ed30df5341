/*
 * Holds a quick reply row and two padding values; the view lookup runs once, at construction.
 */
package messaging.ui3

import android.view.View
import com.allwin.R
import d8.p1
import zendesk.ui.android.conversation.quickreply.QuickReplyView

internal class QuickReplyViewHolder(
    itemView: View,
    val horizontalPadding: Int,
    val verticalPadding: Int
) : p1(itemView) {
    val quickReplyView: QuickReplyView = itemView.findViewById(R.id.zma_quick_reply)
}
