package app.model

/**
 * The data that decides whether two [Message]s are the same message: all of their fields. [Message] compares,
 * hashes and prints itself through it.
 */
class MessageComparator(message: Message) {
    private val fields: List<Pair<String, Any?>> = listOf(
        "id" to message.id,
        "author" to message.author,
        "status" to message.status,
        "createdTime" to message.createdTime,
        "received" to message.received,
        "timestamp" to message.timestamp,
        "content" to message.content,
        "metadata" to message.metadata,
        "serverId" to message.serverId,
        "localId" to message.localId,
        "clientId" to message.clientId,
    )

    override fun equals(other: Any?): Boolean = other is MessageComparator && fields == other.fields

    override fun hashCode(): Int = fields.hashCode()

    override fun toString(): String =
        fields.joinToString(", ", prefix = "EssentialMessageData(", postfix = ")") { (name, value) -> "$name=$value" }
}
