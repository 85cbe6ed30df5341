/*
 * Builds an explicit intent for the image viewer activity, carrying the credentials as an extra
 * and, when given, the conversation id under ConversationFragment.ARG_CONVERSATION_ID.
 */
package messaging.ui2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

public class ImageViewerIntent(context: FragmentActivity, credentials: String, conversationId: String?) {
    public val intent: Intent = Intent(context, ImageViewerActivity::class.java)

    init {
        intent.credentials = credentials
        // A null conversation id adds no extra at all.
        conversationId?.let { it ->
            intent.putExtra("ConversationFragment.ARG_CONVERSATION_ID", it)
        }
    }
}
