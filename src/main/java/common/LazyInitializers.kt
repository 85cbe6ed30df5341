package common

import app.model.FieldType

/** Builds, on first use, a serializer kept in a lazy field; [kind] picks which (29: form field types). */
class LazyInitializers(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        29 -> FieldType.serializer()
        else -> throw IllegalArgumentException("no initializer of kind $kind")
    }
}
