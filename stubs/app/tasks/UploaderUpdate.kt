// Stand-in for the Firebase transport runtime's uploader's locked bookkeeping: kind 2 removes the sent events, kind 3 counts the dropped ones per name.
package app.tasks

import app.eventstore.EventStore
import app.eventstore.StoredEvent
import app.guard.CriticalSection

class UploaderUpdate(private val kind: Int, private val owner: app.conversation2.ConversationRepository, private val payload: Any?) : CriticalSection {
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        val store = owner.conversationKitStorage as EventStore
        if (kind == 2) store.recordSuccess(payload as Iterable<StoredEvent>) else store.recordLogEventDropped(payload as Map<String, Int>)
        return null
    }
}
