package app.actions

import app.conversation.state.ChatEvent

/** The events the store sends its listeners for the effects given in [block], in order. */
internal fun buildEvents(block: EventSink.() -> Unit): List<ChatEvent> = EventSink().apply(block).events

/** Collects, in order, the listener events a store effect gives rise to (MultiCaseLambda's effect kinds emit them). */
class EventSink {
    val events = ArrayList<ChatEvent>()

    /** Emits the event [event] makes; one that makes none emits nothing. */
    fun emit(event: () -> Any?) {
        (event() as ChatEvent?)?.let { events.add(it) }
    }

    /** Emits [mapper]'s event for [value]; a missing value emits nothing. */
    fun <T> emitWith(mapper: (T) -> Any?, value: T?) {
        if (value != null) emit { mapper(value) }
    }
}
