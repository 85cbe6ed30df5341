package app.model

/** A message body of a kind this SDK does not show. All are equal. */
class UnsupportedContent : BaseContent(ContentType.UNSUPPORTED) {
    override fun equals(other: Any?): Boolean = other is UnsupportedContent

    override fun hashCode(): Int = ContentType.UNSUPPORTED.hashCode()

    override fun toString(): String = "Unsupported"
}
