package bj

import kotlinx.serialization.KSerializer

/** The serializer of [PushEvent] under its short name. */
object ViewEvent {
    @JvmField
    val instance: KSerializer<PushEvent> = PushEvent.serializer()
}
