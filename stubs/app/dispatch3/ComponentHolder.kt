// Stand-in for ExoPlayer's player component listener (compiled into the app; not on this class path) as the
// merged runnable reads it: its segment's core, that is the player's pending event and request config, its
// listeners, its analytics collector (scheduler) and its state holder.
package app.dispatch3

import analytics.EventTime
import java.util.concurrent.atomic.AtomicReference
import mediautil.ListenerEvent
import player.base.PendingEvent
import player.base.RequestConfig
import player.source.PeriodKey

class ComponentHolder(@JvmField val segment: Segment) {
    class Segment(@JvmField val core: Core)

    class Core(@JvmField val scheduler: Scheduler) {
        @JvmField
        var pendingEvent: PendingEvent? = null

        @JvmField
        var requestConfig: RequestConfig? = null

        @JvmField
        val listeners = Listeners()

        @JvmField
        val stateHolder = AtomicReference<Any?>()
    }

    /** Listeners told of each event; the flag says which event it is. */
    class Listeners {
        @JvmField
        val listeners = mutableListOf<Any?>()

        fun send(eventFlag: Int, event: ListenerEvent) = listeners.forEach { event(it) }
    }

    /** The analytics collector: event times for the current period and the events sent to its listeners. */
    class Scheduler {
        @JvmField
        val tracker = Tracker()

        @JvmField
        val listeners = Listeners()

        fun currentToken(): EventTime = tokenFor(tracker.currentKey)

        fun tokenFor(key: PeriodKey?): EventTime = EventTime()

        fun send(token: EventTime, eventFlag: Int, event: ListenerEvent) = listeners.send(eventFlag, event)
    }

    class Tracker {
        @JvmField
        var currentKey: PeriodKey? = null
    }
}
