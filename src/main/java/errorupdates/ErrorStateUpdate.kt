package errorupdates

import android.content.Context
import com.allwin.R
import retry.RetryErrorState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * The conversation screen's retry error state (kind 3: older messages failed to load): [message] over the tap-to-retry
 * text, in the colours of the screen's theme.
 */
class ErrorStateUpdate(
    private val view: ConversationScreenView,
    private val context: Context,
    private val message: String,
    private val kind: Int,
) : (RetryErrorState) -> RetryErrorState {
    override fun invoke(state: RetryErrorState): RetryErrorState {
        val theme = view.rendering.state.messagingTheme
        return RetryErrorState.create(message, context.getString(R.string.zuia_conversation_message_label_tap_to_retry), theme.actionColor, theme.onBackgroundColor)
    }
}
