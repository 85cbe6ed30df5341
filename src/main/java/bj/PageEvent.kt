package bj

import kotlinx.serialization.KSerializer

/** The serializer of [ProductEvent] under its short name. */
object PageEvent {
    @JvmField
    val instance: KSerializer<ProductEvent> = ProductEvent.serializer()
}
