package app.actions

/** Collects, in order, the events a store effect gives rise to. */
class EventSink {
    val events = ArrayList<Any?>()

    fun emit(event: Any?) {
        events.add(event)
    }

    /** Emits [mapper]'s event for [value]; a missing value emits nothing. */
    fun <T> emitWith(mapper: (T) -> Any?, value: T?) {
        if (value != null) emit(mapper(value))
    }
}
