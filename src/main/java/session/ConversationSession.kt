package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * A conversation screen's session: the [scope] its collectors run in, the [events] (typing, read) it sends to the
 * conversation and the [connection] whose state it follows.
 */
class ConversationSession(val scope: CoroutineScope, val events: SendChannel<Any>, val connection: Connection) {
    /** The realtime connection, as its [state] changes. */
    class Connection(val state: Flow<Any?>)
}
