// Stand-ins for ExoPlayer's Timeline and the pending-event and request-config values its analytics collector
// hands on (compiled into the app; not on this class path), as far as the merged runnable reads them.
package player.base

class PendingEvent

/** Periods of media; a period's offset is its start within its window. */
abstract class Timeline {
    abstract fun isEmpty(): Boolean

    abstract fun getPeriod(periodIndex: Int, period: Period): Period

    class Period {
        @JvmField
        var positionOffset = 0L
    }
}
