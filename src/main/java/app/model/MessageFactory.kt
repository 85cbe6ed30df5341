/*
 * Builds pending Message instances for the current user, with fresh random identifiers and times
 * taken from one clock reading, and exposes the Message serializer.
 */
package app.model

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.KSerializer
import util.TimeUtils

object MessageFactory {

    fun create(content: BaseContent, metadata: Map<String, Any?> = emptyMap(), clientId: String? = null): Message {
        // One Date feeds createdTime, received and timestamp, so all three agree; timestamp is in
        // seconds as a Double, e.g. 1500 milliseconds divided by 1000.0 gives 1.5.
        val createdTime = Date()
        // The same random id serves as both id and localId; the author gets a separate random id,
        // and serverId is null.
        val localId = UUID.randomUUID().toString()
        return Message(
            id = localId,
            author = MessageAuthor(
                id = UUID.randomUUID().toString(),
                type = AuthorType.USER,
                emptyList(),
                "",
                null
            ),
            status = PendingStatus(),
            createdTime = createdTime,
            received = createdTime,
            timestamp = TimeUtils.toMillis(createdTime) / TimeUnit.SECONDS.toMillis(1).toDouble(),
            content = content,
            metadata = metadata,
            serverId = null,
            localId = localId,
            clientId = clientId
        )
    }

    fun serializer(): KSerializer<Message> {
        return Message.serializer()
    }
}
