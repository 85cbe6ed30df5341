package bj

import kotlinx.serialization.KSerializer

/** The serializer of [CallbackHolder] under its short name. */
object IntentExtraDelegate {
    @JvmField
    val instance: KSerializer<CallbackHolder> = CallbackHolder.serializer()
}
