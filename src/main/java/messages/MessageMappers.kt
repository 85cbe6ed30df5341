package messages

import app.conversation.dto.MessageDto
import app.model.AuthorType
import app.model.BaseContent
import app.model.ImageContent
import app.model.Message
import app.model.MessageAuthor
import app.model.SentStatus
import app.model.TextContent
import java.util.Date

/**
 * A message the server echoes back for one this client sent: its created time is [sendTime] and
 * its local id is the temporary id the client gave it, so the pending copy can be matched.
 */
internal fun MessageDto.toMessage(sendTime: Date?, localId: String): Message {
    val authorType = AuthorType.entries.firstOrNull { it.value == role } ?: AuthorType.USER
    return Message(
        id = id,
        author = MessageAuthor(authorId, authorType, subroles ?: emptyList(), name ?: "", avatarUrl),
        status = SentStatus(),
        createdTime = sendTime,
        // The received time comes in seconds.
        received = Date((received * 1000).toLong()),
        timestamp = received,
        content = toContent(),
        metadata = metadata,
        serverId = id,
        localId = localId,
        clientId = source?.id,
    )
}

/** A message received from the server: its local id is the source session id, else the server id. */
internal fun MessageDto.toMessageWithDefaultId(): Message = toMessage(null, source?.sessionId ?: id)

/** Text and image bodies map to their contents; any other type shows its text fallback. */
private fun MessageDto.toContent(): BaseContent = when (type) {
    "image" -> ImageContent(
        text = text ?: "",
        mediaUrl = mediaUrl ?: "",
        localUri = null,
        mediaType = mediaType ?: "",
        mediaSize = mediaSize ?: 0L,
        attachmentId = attachmentId,
        htmlText = htmlText,
        altText = altText,
        blockChatInput = blockChatInput ?: false,
    )
    "text" -> TextContent(text = text ?: "", htmlText = htmlText, blockChatInput = blockChatInput ?: false)
    else -> TextContent(text = textFallback ?: text ?: "", blockChatInput = blockChatInput ?: false)
}
