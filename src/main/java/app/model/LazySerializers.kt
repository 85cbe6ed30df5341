package app.model

import kotlinx.serialization.PolymorphicSerializer

/** Builds, on first use, the serializers that the model's base classes keep in lazy fields; [kind] picks which. */
class LazySerializers(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> PolymorphicSerializer(BaseContent::class)
        22 -> StatusType.serializer()
        23 -> PolymorphicSerializer(ContentPayload::class)
        else -> throw IllegalArgumentException("no serializer of kind $kind")
    }
}
