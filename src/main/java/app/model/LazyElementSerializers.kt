package app.model

import kotlinx.serialization.PolymorphicSerializer

/** Builds, on first use, the serializers of the action and field base classes; [kind] picks which. */
class LazyElementSerializers(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PolymorphicSerializer(ActionPayload::class)
        12 -> ActionType.serializer()
        13 -> PolymorphicSerializer(BaseContentPayload::class)
        else -> throw IllegalArgumentException("no serializer of kind $kind")
    }
}
