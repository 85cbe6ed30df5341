package app.model

/** Builds, on first use, a serializer of the message model kept in a lazy field; [kind] picks which (29: status types). */
class MessageSerializerFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        29 -> StatusType.serializer()
        else -> throw IllegalArgumentException("no serializer of kind $kind")
    }
}
