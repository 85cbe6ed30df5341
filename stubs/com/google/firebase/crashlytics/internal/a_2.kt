// Stand-in for the Firebase transport runtime's uploader's step after a failed send: the events stay for a retry and the next call waits.
package com.google.firebase.crashlytics.internal

import app.eventstore.EventStore
import app.eventstore.StoredEvent
import app.guard.CriticalSection
import app.transport.UploadContext

class a_2(private val owner: app.conversation2.ConversationRepository, private val events: Iterable<StoredEvent>, private val context: UploadContext, private val nextRequestMillis: Long) : CriticalSection {
    override fun execute(): Any? {
        val store = owner.conversationKitStorage as EventStore
        store.recordFailure(events)
        store.recordNextCallTime(context, (owner.proactiveMessagingStorage as app.clock.TimeSource).now() + nextRequestMillis)
        return null
    }
}
