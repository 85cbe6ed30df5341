package app.faye

/** The conversation screen's state, whose conversation id GuardedFlowCollector kind 4 passes on. */
typealias ConversationScreenState = messaging.ui2.ConversationScreenState

/** A state whose [map]'s keys GuardedFlowCollector's last kind passes on. */
interface MessagingState {
    fun map(): Map<*, *>
}
