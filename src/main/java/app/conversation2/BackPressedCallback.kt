/*
 * Routes a system back press to one of four screens, picked by kind: the conversations list, a
 * conversation, the VelveLor screen or a guide article viewer. Each branch casts owner to the
 * fragment type that its kind implies, so a mismatched pair throws ClassCastException on the first
 * back press.
 */
package app.conversation2

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.velvelor.VelveLorAction as VelveLorEvent
import velvelor.VelveLorFragment
import messaging.ui2.ConversationFragment
import guidearticle.GuideArticleViewerFragment
import app.quickreply.viewmodel.QuickReplyEvent
import tracking.ConversationTracker

class BackPressedCallback(
    private val owner: Fragment,
    private val kind: Int,
) : OnBackPressedCallback(true) {
    /**
     * Kinds 0 and 1 disable the callback before leaving, so a later back press falls through to
     * the dispatcher's next handler. Kind 2 and any other kind stay enabled and let their view
     * model handle the press.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val context = owner as ConversationsListFragment
                if (context.isDefault) {
                    val viewModel = context.conversationsListScreenViewModel
                    ConversationTracker.clear(viewModel.session)
                }
                isEnabled = false
                val activity = context.activity
                activity?.finish()
                return
            }
            1 -> {
                isEnabled = false
                val fragment = owner as ConversationFragment
                val callbacks = fragment.messagingCallbacks
                val flow = fragment.conversationViewModel
                val uiStateFlow = flow?.uiState
                val stateValue = uiStateFlow?.value
                // A null anywhere along this chain passes a null id to the callback.
                val id = stateValue?.conversation?.id
                callbacks.invoke(id)
                return
            }
            2 -> {
                val viewModel = (owner as VelveLorFragment).velveLorViewModel
                val back = VelveLorEvent.Back
                viewModel.dispatch(back)
                return
            }
            else -> {
                val action = (owner as GuideArticleViewerFragment).guideArticleViewerViewModel
                val close = QuickReplyEvent.Dismiss
                action.handleAction(close)
                return
            }
        }
    }
}
