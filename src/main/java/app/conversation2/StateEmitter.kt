/*
 * Collects the conversations list flows for the fragment: kind 0 takes screen states and
 * re-renders the list, and any other kind takes one-off view events. An event either asks for the
 * notification permission or opens a conversation.
 */
package app.conversation2

import android.os.Build
import kotlinx.coroutines.flow.FlowCollector
import rendering.RenderingUpdater
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

class StateEmitter(
    private val fragment: ConversationsListFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(`value`: Any?) {
        when (kind) {
            0 -> {
                val state = `value` as ConversationsListScreenState
                fragment.conversationListScreen.render(RenderingUpdater(1, state, fragment))
            }
            else -> {
                val event = `value` as ViewEvent
                when (event) {
                    is NotificationPermissionNeeded -> {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                        // devices the event is dropped.
                        if (Build.VERSION.SDK_INT >= 33) {
                            // The requester is cast to MessagingActivity; any other type throws
                            // ClassCastException.
                            val requester = fragment.permissionRequester
                            (requester as MessagingActivity).requestPermission("android.permission.POST_NOTIFICATIONS", null)
                        }
                    }
                    is OpenConversation -> {
                        ConversationsListFragment.openConversation(fragment, event.conversationId)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
