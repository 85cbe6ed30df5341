/*
 * Hands each conversation event's handling to e0_2.C on mainDispatcher, as a DispatchBlock built
 * from this queue and the event. The dispatcher defaults to Dispatchers.Main and can be replaced
 * through the constructor.
 */
package app.dispatch2

import app.events.ConversationEvent
import app.render.DispatchBlock
import ch.e0_2
import ch.y_2
import java.util.concurrent.ConcurrentLinkedQueue

class MainDispatchQueue(
    val mainDispatcher: y_2 = kotlinx.coroutines.Dispatchers.Main
) {

    val queue = ConcurrentLinkedQueue<Any>()

    // Handles the event on the main dispatcher.
    suspend fun dispatch(event: ConversationEvent) {
        e0_2.C(mainDispatcher, DispatchBlock(this, event, null, 19))
    }

}
