// Stand-in for the Firebase transport runtime's uploader's locked steps: [UploaderQuery] kind 0 tells whether [context] has pending events, kind 1 loads them;
// [MetricsLoader] reads the store's health metrics.
package app.uploader

import app.eventstore.EventStore
import app.eventstore.MetricsStore
import app.guard.CriticalSection
import app.transport.UploadContext

class UploaderQuery(private val owner: app.conversation2.ConversationRepository, private val context: UploadContext, private val kind: Int) : CriticalSection {
    override fun execute(): Any? {
        val store = owner.conversationKitStorage as EventStore
        return if (kind == 0) store.hasPendingEventsFor(context) else store.loadBatch(context)
    }
}

class MetricsLoader(private val store: MetricsStore, private val kind: Int) : CriticalSection {
    override fun execute(): Any? = store.loadClientMetrics()
}
