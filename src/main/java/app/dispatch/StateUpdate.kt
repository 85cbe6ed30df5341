package app.dispatch

import app.conversation2.ConversationsListScreenState

/** The list's screen state carried into a new config (kind 26: a copy of [target], whatever state it is given). */
class StateUpdate(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        state as ConversationsListScreenState
        return (target as ConversationsListScreenState).copy()
    }
}
