package bj

import kotlinx.serialization.KSerializer

/** The serializer of [IdentityEvent] under its short name. */
object ActionEvent {
    @JvmField
    val instance: KSerializer<IdentityEvent> = IdentityEvent.serializer()
}
