// Stand-in for the Firebase transport runtime's event store (EventStore and ClientHealthMetricsStore) with the members its uploader's locked steps call.
package app.eventstore

import app.guard.CriticalSectionGuard
import app.metrics.HealthMetrics
import app.transport.TransportEvent
import app.transport.UploadContext

/** A persisted [event] waiting to be sent. */
class StoredEvent(val id: Long, val backendName: String, val event: TransportEvent)

/** The persisted events, per backend, and when each backend may next be called. */
interface EventStore : CriticalSectionGuard {
    fun hasPendingEventsFor(context: UploadContext): Boolean
    fun loadBatch(context: UploadContext): Iterable<StoredEvent>
    fun recordSuccess(events: Iterable<StoredEvent>)
    fun recordFailure(events: Iterable<StoredEvent>)
    fun recordNextCallTime(context: UploadContext, timestampMillis: Long)
    fun recordLogEventDropped(countsByName: Map<String, Int>)
}

/** The store's own health counters, sent with a batch that asks for them. */
interface MetricsStore {
    fun loadClientMetrics(): HealthMetrics
    fun resetClientMetrics()
}
